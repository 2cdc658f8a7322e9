/*
 * Lists the player's non-team waypoints newest first and lets them add, edit, delete, hide or
 * show, share or clear them. m_7856_ builds the list, fills it through reloadList and lays out two
 * centred button rows. Every action that changes WaypointManager calls reloadList, which rebuilds
 * the entries and restores the previous selection by waypoint id. updateButtonStates runs on each
 * render, so enabled buttons follow selection changes made by clicks in WaypointList. Add, edit
 * and share open other screens with this one as parent, and deleting a global waypoint also sends
 * a packet to the server.
 */
package ua.tordaro.echoesofadventure_compass.gui.screens;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.network.NetworkHandler;
import ua.tordaro.echoesofadventure_compass.network.packet.DeleteGlobalWaypointPacket;
import ua.tordaro.echoesofadventure_compass.util.DimensionHelper;
import ua.tordaro.echoesofadventure_compass.util.IconManager;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;
import ua.tordaro.echoesofadventure_compass.waypoints.WaypointManager;

public class WaypointsListScreen extends Screen {

    /**
     * The list starts below a 22-pixel title strip, and the bottom 58 pixels hold two button rows
     * of 20 with 5-pixel gaps (5+20+5+20 = 50).
     */
    private static final int TITLE_HEIGHT = 22;
    private static final int BUTTONS_AREA_HEIGHT = 58;
    private static final int BUTTON_H = 20;
    private static final int BUTTON_W = 70;
    private static final int BUTTON_SPACING = 5;

    /**
     * Stays null until m_7856_ creates it, which is why reloadList checks it first.
     */
    private WaypointList list;
    private Button addBtn, editBtn, delBtn, toggleBtn, shareBtn, clearBtn, closeBtn;

    public WaypointsListScreen() {
        super(Component.m_237115_("gui.echoesofadventure_compass.text.waypoints"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int listTop = TITLE_HEIGHT;
        // Keeps the list at least one 28-pixel row tall on short windows; with height 240 the
        // bottom is max(50, 182) = 182.
        int listBottom = Math.max(listTop + 28, this.f_96544_ - BUTTONS_AREA_HEIGHT);

        this.list = new WaypointList(this.f_96541_, this.f_96543_, this.f_96544_, listTop, listBottom);
        this.m_142416_(this.list);
        reloadList();

        int cx = this.f_96543_ / 2;

        // row1
        int totalW1 = 4 * BUTTON_W + 3 * BUTTON_SPACING;
        // Four buttons span 4*70 + 3*5 = 295 pixels, so starting at cx - 147 centres the row.
        int x1 = cx - totalW1 / 2;
        // With height 240 the first row sits at y 187 and the second at 212.
        int row1Y = this.f_96544_ - BUTTONS_AREA_HEIGHT + BUTTON_SPACING;

        this.addBtn = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.add"), b -> onAdd())
                .m_252987_(x1, row1Y, BUTTON_W, BUTTON_H).m_253136_());
        this.editBtn = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.edit"), b -> onEdit())
                .m_252987_(x1 + BUTTON_W + BUTTON_SPACING, row1Y, BUTTON_W, BUTTON_H).m_253136_());
        this.delBtn = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.delete"), b -> onDelete())
                .m_252987_(x1 + 2 * (BUTTON_W + BUTTON_SPACING), row1Y, BUTTON_W, BUTTON_H).m_253136_());
        this.toggleBtn = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.hide_show"), b -> onToggle())
                .m_252987_(x1 + 3 * (BUTTON_W + BUTTON_SPACING), row1Y, BUTTON_W, BUTTON_H).m_253136_());

        // row2
        int totalW2 = 3 * BUTTON_W + 2 * BUTTON_SPACING;
        // Three buttons span 3*70 + 2*5 = 220 pixels, so the second row starts at cx - 110.
        int x2 = cx - totalW2 / 2;
        int row2Y = row1Y + BUTTON_H + BUTTON_SPACING;

        this.shareBtn = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.share"), b -> onShare())
                .m_252987_(x2, row2Y, BUTTON_W, BUTTON_H).m_253136_());

        this.clearBtn = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.clear_all"), b -> onClearAll())
                .m_252987_(x2 + BUTTON_W + BUTTON_SPACING, row2Y, BUTTON_W, BUTTON_H).m_253136_());

        this.closeBtn = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.close"), b -> this.m_7379_())
                .m_252987_(x2 + 2 * (BUTTON_W + BUTTON_SPACING), row2Y, BUTTON_W, BUTTON_H).m_253136_());

        // Without a selection, edit, delete, hide/show and share start disabled.
        updateButtonStates();
    }

    private void reloadList() {
        if (this.list == null) return;
        // The selected id is read before clearing, because clearing drops the old entries along
        // with their selection.
        UUID selectedId = selected().map(w -> w.id).orElse(null);
        this.list.clearAll();

        // Team waypoints are never listed; the rest sort by createdTime descending, so the newest
        // comes first.
        List<Waypoint> waypoints = WaypointManager.all().stream()
                .filter(w -> w.type != Waypoint.Type.TEAM)
                .sorted((a, b) -> Long.compare(b.createdTime, a.createdTime))
                .toList();

        for (Waypoint w : waypoints) {
            WaypointList.Entry entry = new WaypointList.Entry(w);
            this.list.addWaypointEntry(entry);
            // Reselects the rebuilt entry with the same id; after a delete the id is gone and
            // nothing stays selected.
            if (w.id.equals(selectedId)) this.list.m_6987_(entry);
        }
    }

    private Optional<Waypoint> selected() {
        WaypointList.Entry sel = this.list.m_93511_();
        return sel == null ? Optional.empty() : Optional.of(sel.w);
    }

    /**
     * Global waypoints can be edited or deleted only when a local player exists, passes
     * m_20310_(2) and Config.isModOnServer() is true; other types need just a selection. Sharing
     * is blocked for global waypoints.
     */
    private void updateButtonStates() {
        boolean hasSelection = selected().isPresent();

        boolean canEditGlobal = selected().map(w -> {
            if (w.type != Waypoint.Type.GLOBAL) return false;
            assert this.f_96541_ != null;
            return this.f_96541_.f_91074_ != null && this.f_96541_.f_91074_.m_20310_(2) && Config.isModOnServer();
        }).orElse(false);

        boolean canEdit = hasSelection && (selected().get().type != Waypoint.Type.GLOBAL || canEditGlobal);
        boolean canDelete = hasSelection && (selected().get().type != Waypoint.Type.GLOBAL || canEditGlobal);

        this.editBtn.f_93623_ = canEdit && selected().get().type != Waypoint.Type.TEAM;
        this.delBtn.f_93623_ = canDelete && selected().get().type != Waypoint.Type.TEAM;
        this.toggleBtn.f_93623_ = hasSelection && selected().get().type != Waypoint.Type.TEAM;
        this.shareBtn.f_93623_ = hasSelection && selected().get().type != Waypoint.Type.GLOBAL;
    }

    private void onAdd() {
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        if (p == null) return;
        BlockPos pos = BlockPos.m_274561_(p.m_20185_(), p.m_20186_(), p.m_20189_());
        // Opens WaypointScreen in CREATE mode at the player's position, with the translated
        // default name and no existing waypoint.
        Minecraft.m_91087_().m_91152_(new WaypointScreen(this, WaypointScreen.TypeWaypoint.CREATE, pos, p.m_9236_().m_46472_(),
                Component.m_237115_("gui.echoesofadventure_compass.text.new_waypoint").getString(), Optional.empty()));
    }

    private void onEdit() {
        selected().ifPresent(w -> Minecraft.m_91087_().m_91152_(new WaypointScreen(this, WaypointScreen.TypeWaypoint.EDIT, w.pos, w.dimensionKey(), w.name, Optional.of(w))));
    }

    private void onDelete() {
        selected().ifPresent(w -> {
            // For a global waypoint the server is asked by packet to delete it too; the local copy
            // is removed either way and the rebuilt list has no selection left.
            if (w.type == Waypoint.Type.GLOBAL) NetworkHandler.sendToServer(new DeleteGlobalWaypointPacket(w.id));
            WaypointManager.remove(w.id);
            reloadList();
        });
    }

    private void onToggle() {
        selected().ifPresent(w -> {
            // Reloading keeps the selection, since the id is unchanged, and redraws the name with
            // or without the hidden strikethrough.
            WaypointManager.toggleHidden(w.id);
            reloadList();
        });
    }

    private void onShare() {
        selected().ifPresent(w -> Minecraft.m_91087_().m_91152_(new ShareScreen(this, w)));
    }

    private void onClearAll() {
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        if (p == null) return;
        // Only non-global, non-team waypoints are removed; the matches are collected into a list
        // first, so the removals don't run while the stream is still reading
        // WaypointManager.all().
        WaypointManager.all().stream().filter(w -> w.type != Waypoint.Type.GLOBAL && w.type != Waypoint.Type.TEAM)
                .toList().forEach(w -> WaypointManager.remove(w.id));
        reloadList();
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gg, mouseX, mouseY, partialTick);
        if (this.list != null) this.list.m_88315_(gg, mouseX, mouseY, partialTick);

        gg.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 6, 0xFFFFFF);
        super.m_88315_(gg, mouseX, mouseY, partialTick);

        // Refreshing button states after drawing lets them follow clicks in the list, which has no
        // link back to this screen.
        updateButtonStates();
    }

    @Override
    public void m_7379_() {
        assert this.f_96541_ != null;
        // Hands null to m_91152_, the call used here to open screens, so no parent screen is
        // reopened.
        this.f_96541_.m_91152_(null);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Rows are 28 pixels high, matching the minimum list height set in m_7856_.
     */
    public static class WaypointList extends ObjectSelectionList<WaypointList.Entry> {

        public WaypointList(Minecraft mc, int width, int height, int top, int bottom) {
            super(mc, width, height, top, bottom, 28);
        }

        public void clearAll() {
            super.m_93516_();
        }

        public void addWaypointEntry(WaypointList.Entry entry) {
            super.m_7085_(entry);
        }

        @Override
        public int m_5759_() {
            // Rows are at most 285 wide and 50 less than f_93388_ when that is smaller; 300 gives
            // 250.
            return Math.min(285, this.f_93388_ - 50);
        }

        @Override
        protected int m_5756_() {
            // Ten pixels past the right edge of the centred rows: with f_93388_ 480 this gives 240
            // + 142 + 10 = 392.
            return this.f_93388_ / 2 + this.m_5759_() / 2 + 10;
        }


        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // Only the rows select; the side margins and the scrollbar go to the list itself
            if (mouseY >= this.f_93390_ - 3 && mouseY <= this.f_93391_ - 3 && Math.abs(mouseX - this.f_93388_ / 2.0) <= this.m_5759_() / 2.0) {
                // Maps the click to a row from the list offset and scroll; with f_93390_ 22,
                // m_93517_() 0 and f_93387_ 28, y 60 gives (60-22-3)/28 = 1, the second row.
                int idx = (int) ((mouseY - this.f_93390_ - 3.0 + this.m_93517_()) / this.f_93387_);
                if (idx >= 0 && idx < this.m_5773_()) {
                    Entry entry = this.m_93500_(idx);
                    this.m_6987_(entry);
                    return true;
                }
            }
            return super.m_6375_(mouseX, mouseY, button);
        }

        public static class Entry extends ObjectSelectionList.Entry<WaypointsListScreen.WaypointList.Entry> {
            public final Waypoint w;

            public Entry(Waypoint wp) {
                this.w = wp;
            }

            @Override
            public void m_6311_(GuiGraphics gg, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTick) {
                Minecraft mc = Minecraft.m_91087_();
                // Hovered rows get a translucent white backdrop (alpha 0x40).
                if (hovered)
                    gg.m_280509_(x - 3, y - 1, x + entryWidth - 3, y + entryHeight + 2, 0x40FFFFFF);

                IconManager.WaypointIcon icon = w.getIcon();
                int color = w.getArgb();

                // Uses the 16x16 icon texture when it is set and found, otherwise an 18x17 block
                // in the waypoint colour.
                if (icon.texture != null && IconManager.iconExists(icon.texture))
                    gg.m_280163_(icon.texture, x + 3, y + 5, 0.0F, 0.0F, 16, 16, 16, 16);
                else
                    gg.m_280509_(x + 3, y + 5, x + 21, y + 22, color);

                String name = w.name;

                // Hidden waypoints show a struck-through name plus the translated hidden label,
                // drawn grey instead of in the waypoint colour.
                if (w.isHidden) name = ChatFormatting.STRIKETHROUGH + name + ChatFormatting.RESET + " " + Component.m_237115_("gui.echoesofadventure_compass.text.hidden").getString();
                gg.m_280488_(mc.f_91062_, name, x + 28, y + 3, w.isHidden ? 0xFFAAAAAA : color);

                // Every non-global type is labelled LOCAL; the inline colour codes override the
                // line's 0xCCCCCC for this part.
                String waypointType = String.format((w.type == Waypoint.Type.GLOBAL)
                        ? ChatFormatting.AQUA + "GLOBAL"
                        : ChatFormatting.GRAY + "LOCAL");

                String coords = String.format("(%d, %d, %d) %s | %s",
                        w.pos.m_123341_(), w.pos.m_123342_(), w.pos.m_123343_(), DimensionHelper.getDimensionName(w.dimensionId), waypointType);
                gg.m_280488_(mc.f_91062_, coords, x + 28, y + 15, 0xCCCCCC);
            }

            @Override
            public @NotNull Component m_142172_() {
                return Component.m_237113_(this.w.name);
            }
        }
    }
}
