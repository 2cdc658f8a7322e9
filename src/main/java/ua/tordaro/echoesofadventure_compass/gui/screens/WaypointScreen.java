/*
 * Provides a screen for creating a waypoint or editing an existing one. The screen offers fields
 * for name and coordinates, and buttons that cycle the dimension, toggle local/global, and open
 * icon and colour selectors. The constructors fix the mode and preselect icon, colour, global flag
 * and dimension index. The widget setup method then builds the widgets and reruns after selector
 * round-trips, carrying typed text across. `onCreate` or `onSave` reads the widgets back and
 * either sends a packet to the server for global waypoints or goes through `WaypointManager` for
 * local ones. Both then return to `parent`. `openImportScreen` parses a semicolon-separated string
 * into a prefilled create screen.
 */
package ua.tordaro.echoesofadventure_compass.gui.screens;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.enums.Colors;
import ua.tordaro.echoesofadventure_compass.network.NetworkHandler;
import ua.tordaro.echoesofadventure_compass.network.packet.CreateGlobalWaypointPacket;
import ua.tordaro.echoesofadventure_compass.network.packet.UpdateGlobalWaypointPacket;
import ua.tordaro.echoesofadventure_compass.util.DimensionHelper;
import ua.tordaro.echoesofadventure_compass.util.IconManager;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;
import ua.tordaro.echoesofadventure_compass.waypoints.WaypointManager;

/**
 * Holds the chosen icon, colour, dimension index and global flag in fields rather than widgets, so
 * the values survive the widget rebuild that happens each time a selector screen returns here.
 */
public class WaypointScreen extends Screen {
    private final Screen parent;
    private final BlockPos defaultPos;
    /**
     * Seeds the name box and is refreshed from it before each rebuild, so it tracks the last typed
     * name.
     */
    public String currentName;
    private final ResourceKey<Level> defaultDim;
    private final TypeWaypoint type;
    /**
     * Empty for create mode; in edit mode the same object is mutated in place by `onSave`.
     */
    private final Optional<Waypoint> waypoint;

    public enum TypeWaypoint {
        CREATE,
        EDIT
    }

    private EditBox nameField, xField, yField, zField;
    private Button dimensionBtn;
    private Button iconBtn, colorBtn, createBtn, editBtn, cancelBtn;
    private Button typeBtn;

    private boolean isGlobal = false;
    private IconManager.WaypointIcon selectedIcon;
    /**
     * Index into `Colors`; the field initializer runs before any constructor body, so yellow is
     * the default unless a constructor or importer overrides it.
     */
    private int selectedColorIndex = Colors.YELLOW.getIndex();
    /**
     * Position in `DimensionHelper.getAvailableDimensions()`; it stays 0 when the requested
     * dimension is not in that list.
     */
    private int currentDimensionIndex = 0;
    /**
     * Vertical shift computed during setup and reused by the render method to place the title.
     */
    private int yOffset = 0;

    public WaypointScreen(
            Screen parent,
            BlockPos pos,
            ResourceKey<Level> dimension,
            String name,
            IconManager.WaypointIcon icon,
            int colorIndex
    ) {
        // While the delegated constructor runs, `selectedIcon` is still null, so it picks a
        // default icon; the two assignments below then replace that default and the default colour
        // with the caller's values.
        this(parent, TypeWaypoint.CREATE, pos, dimension, name, Optional.empty());
        this.selectedIcon = icon;
        this.selectedColorIndex = colorIndex;
    }

    public WaypointScreen(
            Screen parent,
            TypeWaypoint type,
            BlockPos pos,
            ResourceKey<Level> dimension,
            String name,
            Optional<Waypoint> waypoint
    ) {
        super(type == TypeWaypoint.CREATE ?
                Component.m_237115_("gui.echoesofadventure_compass.text.create_waypoint") :
                Component.m_237115_("gui.echoesofadventure_compass.text.edit_waypoint")
        );

        this.parent = parent;
        this.defaultPos = pos;
        this.defaultDim = dimension;
        this.currentName = name;
        this.type = type;
        this.waypoint = waypoint;

        IconManager.init();
        DimensionHelper.getAvailableDimensions();

        // Create mode picks the first registered icon, or the question icon if none exist. Edit
        // mode copies icon, colour and global flag from the waypoint; if the Optional is empty,
        // the icon stays null.
        if (type == TypeWaypoint.CREATE) {
            if (selectedIcon == null) {
                List<IconManager.WaypointIcon> icons = IconManager.getAllIcons();
                selectedIcon = icons.isEmpty() ? IconManager.getQuestionIcon() : icons.get(0);
            }
        } else {
            if (waypoint.isPresent()) {
                Waypoint w = waypoint.get();
                selectedIcon = w.getIcon();
                selectedColorIndex = w.colorIndex;
                isGlobal = w.type == Waypoint.Type.GLOBAL;
            }
        }

        // A linear search maps the requested dimension key to its list index; with no match, the
        // first dimension is used.
        for (int i = 0; i < DimensionHelper.getAvailableDimensions().size(); i++) {
            if (DimensionHelper.getAvailableDimensions().get(i).equals(dimension)) {
                currentDimensionIndex = i;
                break;
            }
        }
    }

    /**
     * Expected layout is name;x;y;z;dimension with optional icon id and colour index. With exactly
     * five parts the icon is "question" and the colour is white. Fewer than five parts returns
     * silently. A bad integer or dimension id throws, is caught and printed, and no screen opens.
     */
    public static void openImportScreen(String data) {
        try {
            String[] parts = data.split(";");
            if (parts.length < 5) return;

            String name = parts[0];
            int x = Integer.parseInt(parts[1]);
            int y = Integer.parseInt(parts[2]);
            int z = Integer.parseInt(parts[3]);
            ResourceLocation dimLoc = new ResourceLocation(parts[4]);
            ResourceKey<Level> dimKey = ResourceKey.m_135785_(Registries.f_256858_, dimLoc);
            String iconId = parts.length > 5 ? parts[5] : "question";
            int colorIndex = parts.length > 6 ? Integer.parseInt(parts[6]) : Colors.WHITE.getIndex();

            Minecraft mc = Minecraft.m_91087_();
            // The screen is built and shown inside `Minecraft.execute`, which runs it on the
            // client thread; values parsed above are captured by the lambda.
            mc.execute(() -> {
                WaypointScreen screen = new WaypointScreen(
                        null,
                        TypeWaypoint.CREATE,
                        new BlockPos(x, y, z),
                        dimKey,
                        name,
                        Optional.empty()
                );

                // Overrides the constructor's defaults after construction, because this
                // constructor variant takes no icon or colour.
                screen.selectedColorIndex = colorIndex;
                IconManager.init();
                screen.selectedIcon = IconManager.getIconById(iconId);

                // The parent is null, so closing this screen takes the plain `Screen` close path
                // instead of returning anywhere.
                mc.m_91152_(screen);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int centerX = this.f_96543_ / 2;
        int fieldWidth = 200;
        int smallFieldWidth = 60;
        int buttonHeight = 18;
        int spacing = 22;

        // Must match the `canCreateGlobal || isEditingGlobal` test further down so the height
        // estimate counts the type row exactly when it is added. Permission level 2 is checked on
        // the local player.
        boolean hasTypeRow = (type == TypeWaypoint.CREATE && Objects.requireNonNull(this.f_96541_).f_91074_ != null && this.f_96541_.f_91074_.m_20310_(2) && Config.isModOnServer())
                || (type == TypeWaypoint.EDIT && waypoint.isPresent() && waypoint.get().type == Waypoint.Type.GLOBAL);

        int estimatedContentHeight = 187 + (hasTypeRow ? spacing : 0);

        // Center the content vertically, keeping it inside the screen
        int centerOffset = (this.f_96544_ - estimatedContentHeight) / 2 - 43;

        this.yOffset = centerOffset;

        final int MIN_OFFSET = 10;

        this.yOffset = Math.max(MIN_OFFSET, this.yOffset);

        // On short screens the cap can drop below the floor. For example, height 240 gives the cap
        // 240 - 187 - 53 = 0, which overrides the floor of 10; the check below then keeps it from
        // going negative.
        this.yOffset = Math.min(this.yOffset, this.f_96544_ - estimatedContentHeight - 43 - MIN_OFFSET);

        if (this.yOffset < 0) {
            this.yOffset = 0;
        }

        int startY = 45 + this.yOffset;

        // Setup reruns on return from a selector or a resize: keep what was typed
        if (nameField != null) currentName = nameField.m_94155_();
        String x = xField == null ? String.valueOf(defaultPos.m_123341_()) : xField.m_94155_();
        String y = yField == null ? String.valueOf(defaultPos.m_123342_()) : yField.m_94155_();
        String z = zField == null ? String.valueOf(defaultPos.m_123343_()) : zField.m_94155_();

        nameField = new EditBox(f_96547_, centerX - fieldWidth/2, startY, fieldWidth, buttonHeight, Component.m_237115_("gui.echoesofadventure_compass.text.name"));
        nameField.m_94199_(32);
        nameField.m_94144_(currentName);
        m_142416_(nameField);
        startY += spacing + 10;

        // The three 60-wide boxes are placed 65 apart starting at centerX - 95, so together they
        // span centerX - 95 to centerX + 95 and stay centred.
        int coordStart = centerX - (smallFieldWidth * 3 + 10) / 2;
        xField = new EditBox(f_96547_, coordStart, startY, smallFieldWidth, buttonHeight, Component.m_237113_("X"));
        // Ten characters allow values beyond the int range; those fail to parse on submit and fall
        // back to defaults.
        xField.m_94199_(10);
        xField.m_94144_(x);
        m_142416_(xField);

        yField = new EditBox(f_96547_, coordStart + smallFieldWidth + 5, startY, smallFieldWidth, buttonHeight, Component.m_237113_("Y"));
        yField.m_94199_(10);
        yField.m_94144_(y);
        m_142416_(yField);

        zField = new EditBox(f_96547_, coordStart + (smallFieldWidth + 5) * 2, startY, smallFieldWidth, buttonHeight, Component.m_237113_("Z"));
        zField.m_94199_(10);
        zField.m_94144_(z);
        m_142416_(zField);
        startY += spacing;

        dimensionBtn = m_142416_(
                Button.m_253074_(
                                Component.m_237113_(Component.m_237115_("gui.echoesofadventure_compass.text.dimension").getString() + ": " +
                                        DimensionHelper.getDimensionName(DimensionHelper.getAvailableDimensions().get(currentDimensionIndex))),
                                button -> {
                                    // Wraps around, e.g. with three dimensions index 2 advances to
                                    // 0; the label is rebuilt because the button text is fixed at
                                    // construction.
                                    currentDimensionIndex = (currentDimensionIndex + 1) % DimensionHelper.getAvailableDimensions().size();
                                    dimensionBtn.m_93666_(Component.m_237113_(Component.
                                            m_237115_("gui.echoesofadventure_compass.text.dimension").getString() + ": " +
                                            DimensionHelper.getDimensionName(DimensionHelper.getAvailableDimensions().get(currentDimensionIndex))));
                                })
                        .m_252987_(centerX - fieldWidth/2, startY, fieldWidth, buttonHeight)
                        .m_253136_()
        );
        startY += spacing;

        assert this.f_96541_ != null;
        boolean canCreateGlobal = this.f_96541_.f_91074_ != null && this.f_96541_.f_91074_.m_20310_(2) &&
                Config.isModOnServer() && type == TypeWaypoint.CREATE;
        boolean isEditingGlobal = type == TypeWaypoint.EDIT && waypoint.isPresent() &&
                waypoint.get().type == Waypoint.Type.GLOBAL;

        // Creating offers the toggle only with permission level 2 and `Config.isModOnServer()`. An
        // existing global waypoint shows the row but with the button disabled, since an existing
        // waypoint's type cannot be changed here.
        if (canCreateGlobal || isEditingGlobal) {
            typeBtn = m_142416_(
                    Button.m_253074_(
                                    Component.m_237113_(Component.m_237115_("gui.echoesofadventure_compass.text.type").getString() + ": " +
                                            (isGlobal ? Component.m_237115_("gui.echoesofadventure_compass.text.global").getString() :
                                                    Component.m_237115_("gui.echoesofadventure_compass.text.local").getString())),
                                    button -> {
                                        // The extra mode check keeps the click handler from
                                        // flipping `isGlobal` in edit mode even if the button were
                                        // active.
                                        if (type == TypeWaypoint.CREATE) {
                                            isGlobal = !isGlobal;
                                            typeBtn.m_93666_(Component.m_237113_(Component.m_237115_("gui.echoesofadventure_compass.text.type").getString() + ": " +
                                                    (isGlobal ? Component.m_237115_("gui.echoesofadventure_compass.text.global").getString() :
                                                            Component.m_237115_("gui.echoesofadventure_compass.text.local").getString())));
                                        }
                                    })
                            .m_252987_(centerX - fieldWidth/2, startY, fieldWidth, buttonHeight)
                            .m_253136_()
            );

            if (isEditingGlobal) {
                typeBtn.f_93623_ = false;
            }
            startY += spacing;
        }

        // The selector receives setters for colour and icon plus the current text of the name box.
        // On return, setup reruns and the new selections and typed fields are kept.
        iconBtn = m_142416_(
                Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.select_icon"),
                        button -> this.f_96541_.m_91152_(
                                new SelectorScreen(this, SelectorScreen.TypeSelector.ICON, index -> selectedColorIndex = index, icon -> selectedIcon = icon, selectedColorIndex, selectedIcon, nameField.m_94155_())))
                        .m_252987_(centerX - fieldWidth/2, startY, fieldWidth/2 - 2, buttonHeight)
                        .m_253136_()
        );
        startY += spacing;

        colorBtn = m_142416_(
                Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.select_color"),
                        button -> this.f_96541_.m_91152_(
                                new SelectorScreen(this, SelectorScreen.TypeSelector.COLOR, index -> selectedColorIndex = index, icon -> selectedIcon = icon, selectedColorIndex, selectedIcon, nameField.m_94155_())))
                        .m_252987_(centerX - fieldWidth/2, startY, fieldWidth/2 - 2, buttonHeight)
                        .m_253136_()
        );
        startY += spacing + 10;

        // Only one of `createBtn` and `editBtn` is ever built, chosen by mode; both share the left
        // half of the last row with cancel on the right.
        if (type == TypeWaypoint.CREATE) {
            createBtn = m_142416_(
                    Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.create"),
                                    button -> onCreate())
                            .m_252987_(centerX - fieldWidth/2, startY, fieldWidth/2 - 2, buttonHeight)
                            .m_253136_()
            );
        } else {
            editBtn = m_142416_(
                    Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.edit"),
                                    button -> onSave())
                            .m_252987_(centerX - fieldWidth/2, startY, fieldWidth/2 - 2, buttonHeight)
                            .m_253136_()
            );
        }

        cancelBtn = m_142416_(
                Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.cancel"),
                                button -> m_7379_())
                        .m_252987_(centerX + 2, startY, fieldWidth/2 - 2, buttonHeight)
                        .m_253136_()
        );
    }

    private void onCreate() {
        // Blank or whitespace-only names become "Waypoint".
        String name = nameField.m_94155_().trim();
        if (name.isEmpty()) name = "Waypoint";

        int x, y, z;
        // Any single unparsable coordinate resets all three. For example, "12", "abc", "5" yields
        // the default position, not a mix.
        try {
            x = Integer.parseInt(xField.m_94155_());
            y = Integer.parseInt(yField.m_94155_());
            z = Integer.parseInt(zField.m_94155_());
        } catch (NumberFormatException e) {
            x = defaultPos.m_123341_();
            y = defaultPos.m_123342_();
            z = defaultPos.m_123343_();
        }

        BlockPos pos = new BlockPos(x, y, z);
        ResourceKey<Level> selectedDim = DimensionHelper.getAvailableDimensions().get(currentDimensionIndex);

        // Permission and server presence are re-checked at submit, so a global waypoint is only
        // sent when they still hold; otherwise the waypoint is created locally as CUSTOM.
        if (isGlobal && Objects.requireNonNull(this.f_96541_).f_91074_ != null && this.f_96541_.f_91074_.m_20310_(2) && Config.isModOnServer()) {
            Waypoint w = new Waypoint(
                    UUID.randomUUID(),
                    name, pos, selectedDim,
                    selectedIcon.id, selectedColorIndex,
                    false, Waypoint.Type.GLOBAL
            );
            NetworkHandler.sendToServer(new CreateGlobalWaypointPacket(w));
        } else {
            WaypointManager.create(
                    name,
                    pos,
                    selectedDim,
                    selectedIcon.id,
                    selectedColorIndex,
                    false,
                    Waypoint.Type.CUSTOM
            );
        }

        assert this.f_96541_ != null;
        this.f_96541_.m_91152_(parent);
    }

    /**
     * Without a waypoint there is nothing to update, so the screen just returns to the parent.
     */
    private void onSave() {
        if (waypoint.isEmpty()) {
            assert this.f_96541_ != null;
            this.f_96541_.m_91152_(parent);
            return;
        }

        Waypoint wp = waypoint.get();
        String name = nameField.m_94155_().trim();
        if (name.isEmpty()) name = "Waypoint";

        int x, y, z;
        // Unlike create, a parse failure falls back to the waypoint's current position, leaving it
        // unmoved.
        try {
            x = Integer.parseInt(xField.m_94155_());
            y = Integer.parseInt(yField.m_94155_());
            z = Integer.parseInt(zField.m_94155_());
        } catch (NumberFormatException e) {
            x = wp.pos.m_123341_();
            y = wp.pos.m_123342_();
            z = wp.pos.m_123343_();
        }

        wp.name = name;
        wp.pos = new BlockPos(x, y, z);
        // The dimension is stored as the string form of the selected key's location, not as the
        // key itself.
        wp.dimensionId = DimensionHelper.getAvailableDimensions().get(currentDimensionIndex).m_135782_().toString();
        wp.iconId = selectedIcon.id;
        wp.colorIndex = selectedColorIndex;

        // Global waypoints are sent to the server as an update packet; every other type goes
        // through `WaypointManager.update` on the client.
        if (wp.type == Waypoint.Type.GLOBAL) {
            NetworkHandler.sendToServer(new UpdateGlobalWaypointPacket(wp));
        } else {
            WaypointManager.update(wp);
        }

        assert this.f_96541_ != null;
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public void m_7379_() {
        // A null parent means the screen was opened by import, so the default close behaviour is
        // used.
        if (parent == null) {
            super.m_7379_();
        } else {
            assert this.f_96541_ != null;
            this.f_96541_.m_91152_(parent);
        }
    }

    /**
     * Returning false keeps the game running while the screen is open.
     */
    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics, mouseX, mouseY, partialTick);

        // The title follows `yOffset` so it moves with the vertically centred content.
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 16 + yOffset, 0xFFFFFF);

        graphics.m_280488_(f_96547_,
                Component.m_237115_("gui.echoesofadventure_compass.text.name").getString() + ":",
                nameField.m_252754_() + 2, nameField.m_252907_() - 12, 0xFFFFFF);

        graphics.m_280488_(f_96547_, "X:", xField.m_252754_() + 2, xField.m_252907_() - 10, 0xFFFFFF);
        graphics.m_280488_(f_96547_, "Y:", yField.m_252754_() + 2, yField.m_252907_() - 10, 0xFFFFFF);
        graphics.m_280488_(f_96547_, "Z:", zField.m_252754_() + 2, zField.m_252907_() - 10, 0xFFFFFF);

        // The preview is drawn only after setup has created `iconBtn`. The pose is pushed and
        // lifted by 10 on z, then popped at the end.
        if (iconBtn != null) {
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0, 0, 10);

            // The preview starts at the right edge of the icon button. The texture is 20×20 at
            // previewX + 38; if the texture is missing, a 15-wide colour square is drawn from
            // previewX + 20 instead.
            int previewX = iconBtn.m_252754_() + iconBtn.m_5711_();
            int previewY = iconBtn.m_252907_();
            int selectedColor = Colors.getByIndex(selectedColorIndex).argb();

            if (selectedIcon != null) {
                if (IconManager.iconExists(selectedIcon.texture)) {
                    graphics.m_280163_(selectedIcon.texture, previewX + 18 + 20, previewY, 0, 0, 20, 20, 20, 20);
                } else {
                    graphics.m_280509_(previewX + 15 + 20, previewY, previewX + 20, previewY + 20, selectedColor);
                }
            }

            String value = nameField.m_94155_();

            int maxWidth = 100;
            // Names wider than 100 pixels are cut to 100 minus the width of "..." and then
            // suffixed with it, so the drawn label stays about 100 pixels wide, centred on
            // previewX + 50, 27 pixels below the button top.
            if (f_96547_.m_92895_(value) > maxWidth) {
                value = f_96547_.m_92834_(value, maxWidth - f_96547_.m_92895_("...")) + "...";
            }

            graphics.m_280056_(
                    f_96547_,
                    value,
                    previewX + 50 - (int)(f_96547_.m_92895_(value) / 2f),
                    previewY + 27,
                    selectedColor,
                    false
            );

            graphics.m_280168_().m_85849_();
        }

        // Called last so the widgets are drawn over the background, labels and preview.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
