/*
 * Shows a centred panel with a grid of every Colors value or every icon from
 * IconManager.getAllIcons(), so the user can pick one for a waypoint and go back to the
 * WaypointScreen that opened it. m_7856_ sizes the panel and the scroll limit from the item count.
 * Drawing, click hit testing and scrollbar dragging each rebuild cell positions from the same
 * constants and the shared scrollOffset, so a layout change must be made in all of them. Each
 * render records the hovered cell, and the preview at the top reads that value on the next frame
 * to show the candidate before it is picked. A click on a cell hands the choice to one of the two
 * callbacks, copies the waypoint name into the parent and switches back to the parent.
 */
package ua.tordaro.echoesofadventure_compass.gui.screens;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

import ua.tordaro.echoesofadventure_compass.enums.Colors;
import ua.tordaro.echoesofadventure_compass.util.IconManager;

public class SelectorScreen extends Screen {
    /**
     * Decides which list the grid shows and which of the two callbacks a click fires.
     */
    public enum TypeSelector {COLOR, ICON}

    private final WaypointScreen parent;
    /**
     * Receives the clicked index into Colors.values(); it is only called in COLOR mode.
     */
    private final Consumer<Integer> onSelectColorIndex;
    /**
     * Receives the clicked icon; it is only called in ICON mode.
     */
    private final Consumer<IconManager.WaypointIcon> onSelectIcon;
    private final Colors[] colors;
    private final List<IconManager.WaypointIcon> icons;
    /**
     * Marks the selected cell and fills the preview when nothing is hovered.
     */
    private final int currentColorIndex;
    private final IconManager.WaypointIcon currentIcon;
    private final String waypointName;
    private final TypeSelector type;

    /**
     * A row takes CELL + GAP = 28 px, and a full row of 7 cells is 7*24 + 6*4 = 192 px wide.
     */
    private static final int CELL   = 24;
    private static final int GAP    = 4;
    private static final int COLS   = 7;
    private static final int HEADER = 42; // from panelY: title + preview row
    private static final int FOOTER = 14; // hint at bottom
    /**
     * The number of pixels the grid is shifted up. Every handler that changes it clamps it to
     * 0..maxScroll.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;
    private boolean isDraggingScrollbar = false;

    // --- Panel geometry ---
    private int panelX, panelY, panelW, panelH;

    /**
     * Hover results from the last render: -1 or null when no cell is under the mouse.
     */
    private int hoveredColorIndex = -1;
    private IconManager.WaypointIcon hoveredIcon = null;

    public SelectorScreen(WaypointScreen parent, TypeSelector type,
                          Consumer<Integer> onSelectColorIndex,
                          Consumer<IconManager.WaypointIcon> onSelectIcon,
                          int currentColorIndex, IconManager.WaypointIcon currentIcon,
                          String waypointName) {
        super(Component.m_237115_(type == TypeSelector.COLOR
                ? "gui.echoesofadventure_compass.text.select_color"
                : "gui.echoesofadventure_compass.text.select_icon"));
        this.parent = parent;
        this.type = type;
        this.onSelectColorIndex = onSelectColorIndex;
        this.onSelectIcon = onSelectIcon;
        this.colors = Colors.values();
        this.icons = IconManager.getAllIcons();
        this.currentColorIndex = currentColorIndex;
        this.currentIcon = currentIcon;
        this.waypointName = waypointName;
    }

    /**
     * Centres the 192 px grid in the panel. For example, with panelW = 212 the grid starts 10 px
     * in from panelX.
     */
    private int gridOriginX() {
        int gridW = COLS * CELL + (COLS - 1) * GAP;
        return panelX + (panelW - gridW) / 2;
    }

    /**
     * The grid band starts 42 px below the panel top and ends 14 px above the panel bottom. This
     * leaves room for the title, the preview and the hint.
     */
    private int gridStartY() { return panelY + HEADER; }
    private int gridEndY()   { return panelY + panelH - FOOTER; }

    /**
     * Sizes and centres the panel from the number of items. For example, 20 items give 3 rows, all
     * visible, so panelH = 42 + 3*28 + 12 + 14 = 152 px, unless f_96544_ - 16 is smaller.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        int itemCount = (type == TypeSelector.COLOR) ? colors.length : icons.size();
        int rows      = (int) Math.ceil(itemCount / (double) COLS);
        // At most 6 rows fit in the panel; further rows are reached by scrolling.
        int visibleRows = Math.min(rows, 6);


        // The grid keeps 12 px above the first row for the hovered-name label
        int gridW = COLS * CELL + (COLS - 1) * GAP;
        panelW = Math.min(gridW + 20, this.f_96543_ - 16);
        panelH = Math.min(HEADER + visibleRows * (CELL + GAP) + 12 + FOOTER, this.f_96544_ - 16);
        panelX = (this.f_96543_ - panelW) / 2;
        panelY = (this.f_96544_ - panelH) / 2;


        // Content height includes the 12 px label gap. For example, 10 rows give 292 px; a 6-row
        // panel leaves a 180 px band, so maxScroll = 112.
        int contentH = rows * (CELL + GAP) + 12;
        int visibleGridH = panelH - HEADER - FOOTER;
        maxScroll = Math.max(0, contentH - visibleGridH);
        // Keeps an offset set earlier within the new range.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gg, mouseX, mouseY, partialTick);

        gg.m_280168_().m_85836_();
        gg.m_280168_().m_252880_(0.0F, 0.0F, 10.0F);

        // ── Panel background ──────────────────────────────────────────────────
        gg.m_280509_(panelX - 1, panelY - 1,
                panelX + panelW + 1, panelY + panelH + 1, 0xFF2A3A5A); // outer border
        gg.m_280509_(panelX, panelY,
                panelX + panelW, panelY + panelH, 0xDD111122);
        // Top accent stripe
        gg.m_280509_(panelX + 1, panelY + 1,
                panelX + panelW - 1, panelY + 2, 0x22FFFFFF);


        int cx = panelX + panelW / 2;
        gg.m_280653_(this.f_96547_, this.f_96539_, cx, panelY + 6, 0xFF4CC9F0);

        // The preview pairs the hovered candidate with the current value of the other property, or
        // uses both current values. The hover fields read here come from the previous frame,
        // because the loop below resets them.
        int previewArgb;
        IconManager.WaypointIcon previewIcon;
        if (type == TypeSelector.COLOR && hoveredColorIndex >= 0) {
            previewArgb = Colors.getByIndex(hoveredColorIndex).argb();
            previewIcon = this.currentIcon;
        } else if (type == TypeSelector.ICON && hoveredIcon != null) {
            previewArgb = Colors.getByIndex(this.currentColorIndex).argb();
            previewIcon = hoveredIcon;
        } else {
            previewArgb = Colors.getByIndex(this.currentColorIndex).argb();
            previewIcon = this.currentIcon;
        }

        int iconSize = 20;
        int iconX    = panelX + 8;
        int iconY    = panelY + 16;

        // Icon box background with border
        gg.m_280509_(iconX - 1, iconY - 1, iconX + iconSize + 1, iconY + iconSize + 1, 0xFF2A3A5A);
        gg.m_280509_(iconX, iconY, iconX + iconSize, iconY + iconSize, 0x44000000);

        // Draw the actual icon texture (or fallback square)
        renderIcon(gg, previewIcon, previewArgb, iconX, iconY, iconSize);

        // Waypoint name label
        gg.m_280056_(this.f_96547_, this.waypointName,
                iconX + iconSize + 7, iconY + 6, previewArgb, false);

        // Thin separator under preview - drawn as a simple line
        gg.m_280509_(panelX + 4, gridStartY() - 3, panelX + panelW - 4, gridStartY() - 2, 0xFF2A3A5A);

        // ── Grid ──────────────────────────────────────────────────────────────
        int gStartX  = gridOriginX();
        int gStartY  = gridStartY();
        int gEndY    = gridEndY();

        // Clip region for grid
        gg.m_280588_(panelX + 2, gStartY + 10, panelX + panelW - 2, gEndY);
        // These are reset before the loop, so a frame with no hovered cell clears both the preview
        // and the label.
        hoveredColorIndex = -1;
        hoveredIcon = null;
        String hoveredName = null;

        int size = (type == TypeSelector.COLOR) ? colors.length : icons.size();
        for (int i = 0; i < size; i++) {
            // Cell i sits at column i % 7 and row i / 7. For example, i = 9 lands at x = origin +
            // 56 and y = gStartY + 28 + 12 - scrollOffset.
            int col = i % COLS;
            int row = i / COLS;
            int x = gStartX + col * (CELL + GAP);
            int y = gStartY + row * (CELL + GAP) + 12 - scrollOffset;

            // Skip if fully outside visible area
            if (y + CELL < gStartY || y > gEndY) continue;

            // Hover also requires the mouse inside the band, so a cell scrolled partly out cannot
            // be hovered through its hidden part.
            boolean hovered = mouseX >= x && mouseX < x + CELL
                    && mouseY >= y && mouseY < y + CELL
                    && mouseY >= gStartY && mouseY < gEndY;

            if (type == TypeSelector.COLOR) {
                Colors color = colors[i];
                boolean selected = (i == currentColorIndex);
                // The hover border takes precedence over the selected border.
                if (hovered) {
                    hoveredColorIndex = i;
                    hoveredName = color.getName().getString();
                    gg.m_280509_(x - 2, y - 2, x + CELL + 2, y + CELL + 2, 0xFFFFFFFF); // white border
                } else if (selected) {
                    gg.m_280509_(x - 2, y - 2, x + CELL + 2, y + CELL + 2, 0xFF4CC9F0); // Accent border
                }
                gg.m_280509_(x, y, x + CELL, y + CELL, color.argb);
            } else {
                IconManager.WaypointIcon icon = icons.get(i);
                boolean selected = iconsEqual(icon, currentIcon);
                if (hovered) {
                    hoveredIcon = icon;
                    // A null id gives an empty name, which suppresses the label below.
                    hoveredName = (icon.id != null) ? icon.id : "";
                    gg.m_280509_(x - 2, y - 2, x + CELL + 2, y + CELL + 2, 0xFFFFFFFF); // white border
                    gg.m_280509_(x, y, x + CELL, y + CELL, 0x44FFFFFF); // light hover background
                } else if (selected) {
                    gg.m_280509_(x - 2, y - 2, x + CELL + 2, y + CELL + 2, 0xFF4CC9F0); // Accent border
                    gg.m_280509_(x, y, x + CELL, y + CELL, 0xAA2255BB); // selection background
                } else {
                    gg.m_280509_(x, y, x + CELL, y + CELL, 0x22FFFFFF);
                }

                // draw actual icon texture
                renderIcon(gg, icon, Colors.getByIndex(currentColorIndex).argb(), x, y, CELL);
            }
        }

        // Ends the grid clip; the label and hint below are drawn without it.
        gg.m_280618_();

        // ── Tooltip ───────────────────────────────────────────────────────────
        if (hoveredName != null && !hoveredName.isEmpty()) {
            gg.m_280137_(this.f_96547_, hoveredName, cx, gStartY, 0xFFCCCCCC);
        }

        gg.m_280137_(this.f_96547_,
                "ESC — " + Component.m_237115_("gui.echoesofadventure_compass.text.close").getString(),
                cx, panelY + panelH - FOOTER + 4, 0xFF778899);

        // ── Scrollbar ────────────────────────────────────────────────────────────
        if (maxScroll > 0) {
            int sbX = panelX + panelW - 5;
            int sbTop = gStartY;
            int sbBot = gEndY;
            int sbH = sbBot - sbTop;

            // Thumb length scales with the visible share of the content and is at least 10 px. For
            // example, a 180 px track over 10 rows (280 px) gives 180*180/280 = 115 px. The thumb
            // top moves from sbTop to sbBot - thumbH as scrollOffset goes from 0 to maxScroll.
            int totalRows = (int) Math.ceil(size / (double) COLS);
            int totalContentH = totalRows * (CELL + GAP);
            int thumbH = Math.max(10, (sbH * sbH) / totalContentH);
            int thumbY = sbTop + ((sbH - thumbH) * scrollOffset) / maxScroll;

            gg.m_280509_(sbX, sbTop, sbX + 3, sbBot, 0xFF222233);
            gg.m_280509_(sbX, thumbY, sbX + 3, thumbY + thumbH, 0xFF5566AA);
        }

        gg.m_280168_().m_85849_();

        super.m_88315_(gg, mouseX, mouseY, partialTick);
    }

    /**
     * Draws the texture stretched to size by size. When the icon is null, has no texture or fails
     * isValid(), it draws a square inset 2 px in fallbackArgb instead.
     */
    private static void renderIcon(GuiGraphics gg, IconManager.WaypointIcon icon,
                                   int fallbackArgb, int x, int y, int size) {
        if (icon == null) {
            gg.m_280509_(x + 2, y + 2, x + size - 2, y + size - 2, fallbackArgb);
            return;
        }
        if (icon.texture != null && icon.isValid()) {
            gg.m_280163_(icon.texture, x, y,
                    0.0F, 0.0F, size, size,
                    size, size);
        } else {
            gg.m_280509_(x + 2, y + 2, x + size - 2, y + size - 2, fallbackArgb);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 is handled; other buttons return false without reaching the base class.
        if (button != 0) return false;

        if (maxScroll > 0) {
            int gStartY = gridStartY();
            int gEndY = gridEndY();
            int sbX = panelX + panelW - 5;
            // The hit area is the 3 px track widened by 2 px on each side, over the full band
            // height. Pressing here only starts a drag; the thumb does not jump.
            if (mouseX >= sbX - 2 && mouseX <= sbX + 5 &&
                    mouseY >= gStartY && mouseY <= gEndY) {
                isDraggingScrollbar = true;
                return true;
            }
        }

        int gStartX = gridOriginX();
        int gStartY = gridStartY();
        int gEndY = gridEndY();
        int size = (type == TypeSelector.COLOR) ? colors.length : icons.size();

        // Repeats the render's cell geometry and band test, so a click selects exactly the cell
        // that showed as hovered.
        for (int i = 0; i < size; i++) {
            int x = gStartX + (i % COLS) * (CELL + GAP);
            int y = gStartY + (i / COLS) * (CELL + GAP) + 12 - scrollOffset;
            if (mouseX >= x && mouseX < x + CELL
                    && mouseY >= y && mouseY < y + CELL
                    && mouseY >= gStartY && mouseY < gEndY) {
                if (type == TypeSelector.COLOR) {
                    onSelectColorIndex.accept(i);
                } else {
                    onSelectIcon.accept(icons.get(i));
                }
                // The click path and m_7379_ both write the name back before switching to the
                // parent.
                parent.currentName = this.waypointName;
                assert this.f_96541_ != null;
                this.f_96541_.m_91152_(parent);
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Turns mouse movement into content pixels by maxScroll / (track - thumb). For example,
        // 112 / (180 - 115) is about 1.72, so a 10 px drag scrolls 17 px after truncation.
        if (isDraggingScrollbar && maxScroll > 0) {
            int gStartY = gridStartY();
            int gEndY = gridEndY();
            int sbH = gEndY - gStartY;

            int size = (type == TypeSelector.COLOR) ? colors.length : icons.size();
            int totalRows = (int) Math.ceil(size / (double) COLS);
            int totalContentH = totalRows * (CELL + GAP);
            int thumbH = Math.max(10, (sbH * sbH) / totalContentH);

            int trackScrollableRange = sbH - thumbH;
            // When the thumb fills the whole track, the offset is left unchanged, which also
            // avoids dividing by zero.
            if (trackScrollableRange > 0) {
                double scrollMultiplier = (double) maxScroll / trackScrollableRange;
                scrollOffset += (int) (dragY * scrollMultiplier);
                scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset));
            }
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Ends a drag only on button 0; other releases go to the base class.
        if (button == 0 && isDraggingScrollbar) {
            isDraggingScrollbar = false;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pScrollX, double pScrollY) {
        // One wheel step scrolls one row of 28 px, and a positive pScrollY moves toward the top.
        // The event is always consumed, even when maxScroll is 0.
        scrollOffset -= (int) (pScrollY * (CELL + GAP));
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset));
        return true;
    }

    /**
     * Goes back to the parent without calling the base method, carrying the waypoint name along.
     */
    @Override
    public void m_7379_() {
        parent.currentName = this.waypointName;
        assert this.f_96541_ != null;
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_7043_() { return false; }

    /**
     * Matches by texture equality only. An icon without a texture never counts as selected, and a
     * null b never matches.
     */
    private static boolean iconsEqual(IconManager.WaypointIcon a, IconManager.WaypointIcon b) {
        // Icons are compared by their texture
        return b != null && a.texture != null && a.texture.equals(b.texture);
    }
}
