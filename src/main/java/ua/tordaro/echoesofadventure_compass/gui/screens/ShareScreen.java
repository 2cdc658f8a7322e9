/*
 * Lets the user send one waypoint to other players, either as one msg command per ticked player or
 * as a single line to everyone. m_7856_ builds a PlayerList under the title, fills it with the
 * entries from f_96541_.m_91403_() except the local player, and places three buttons along the
 * bottom. The list keeps its own set of ticked UUIDs, which clicks toggle, and every render
 * re-enables share-selected only while that set is non-empty. Both share paths encode the waypoint
 * as a bracketed EOAC record and then return to the parent screen.
 */
package ua.tordaro.echoesofadventure_compass.gui.screens;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;

/**
 * Screen for sharing a waypoint with other players, either by private messages
 * to selected players or in public chat to everyone.
 * Players click their names to select, then the waypoint is sent to selected players.
 */
public class ShareScreen extends Screen {
    /**
     * Pixel bands reserved above and below the list; the list starts 14 px below the title band.
     */
    private static final int TITLE_HEIGHT = 36;
    private static final int BUTTONS_AREA_HEIGHT = 36;
    private static final int BUTTON_W = 80;
    private static final int BUTTON_H = 20;
    private static final int BUTTON_SPACING = 5;
    private final Screen parent;
    private final Waypoint waypoint;
    private PlayerList playerList;
    private Button shareBtn;
    private Button shareAllBtn;
    private Button cancelBtn;

    public ShareScreen(Screen parent, Waypoint waypoint) {
        super(Component.m_237115_("gui.echoesofadventure_compass.text.share_waypoint"));
        this.parent = parent;
        this.waypoint = waypoint;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int listTop = TITLE_HEIGHT + 14;
        // Keeps the list at least one 24 px row tall on a short screen. For example, a height of
        // 240 gives a list from 50 to 194.
        int listBottom = Math.max(listTop + 24, this.f_96544_ - BUTTONS_AREA_HEIGHT - 10);
        this.playerList = new PlayerList(this.f_96541_, this.f_96543_, this.f_96544_, listTop, listBottom);
        this.m_142416_(this.playerList);
        // Players can only be loaded once the list exists, because loadPlayers adds entries to it.
        // The count it returns decides whether share-all starts enabled.
        int playerCount = loadPlayers();

        int cx = this.f_96543_ / 2;
        // Three 80 px buttons with 5 px gaps span 250 px, centred on cx.
        int totalW = BUTTON_W * 3 + BUTTON_SPACING * 2;
        int startX = cx - totalW / 2;
        int buttonY = this.f_96544_ - BUTTONS_AREA_HEIGHT;

        this.shareBtn = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.share_selected"), button -> onShareSelected()).m_252987_(startX, buttonY, BUTTON_W, BUTTON_H).m_253136_());
        this.shareAllBtn = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.share_all"), button -> onShareAll()).m_252987_(startX + BUTTON_W + BUTTON_SPACING, buttonY, BUTTON_W, BUTTON_H).m_253136_());
        this.cancelBtn = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.echoesofadventure_compass.text.cancel"), button -> m_7379_()).m_252987_(startX + (BUTTON_W + BUTTON_SPACING) * 2, buttonY, BUTTON_W, BUTTON_H).m_253136_());

        // Share-selected starts disabled because nothing is ticked yet; updateButtonStates enables
        // it later.
        this.shareBtn.f_93623_ = false;
        this.shareAllBtn.f_93623_ = playerCount > 0;
    }

    private int loadPlayers() {
        if (this.f_96541_ == null || this.f_96541_.m_91403_() == null) return 0;

        int count = 0;
        for (PlayerInfo info : this.f_96541_.m_91403_().m_105142_()) {
            String name = info.m_105312_().getName();
            UUID uuid = info.m_105312_().getId();

            // Skips the entry whose UUID equals the local player's, so the user is never offered
            // as a target.
            if (this.f_96541_.f_91074_ != null && uuid.equals(this.f_96541_.f_91074_.m_20148_())) continue;

            this.playerList.addPlayerEntry(new PlayerList.Entry(name, uuid));
            count++;
        }

        return count;
    }

    private void updateButtonStates() {
        // Returns early while the buttons have not been created.
        if (this.shareBtn == null) return;
        this.shareBtn.f_93623_ = !this.playerList.getSelectedPlayers().isEmpty();
    }

    private void sendPrivateMessage(String targetPlayer, Waypoint w) {
        assert this.f_96541_ != null;
        if (this.f_96541_.f_91074_ == null) return;

        // Joins name, x, y, z, dimension, icon id and colour index with semicolons. Semicolons in
        // the name become underscores, so a name "Base;1" at 10, 64, -5 starts as
        // [EOAC:Base_1;10;64;-5;...].
        String data = String.format("[EOAC:%s;%d;%d;%d;%s;%s;%d]", w.name.replace(";", "_"), w.pos.m_123341_(), w.pos.m_123342_(), w.pos.m_123343_(), w.dimensionId, w.iconId, w.colorIndex);
        this.f_96541_.f_91074_.f_108617_.m_246623_("msg " + targetPlayer + " " + data);
    }

    private void onShareSelected() {
        // Works on a copy of the ticked set and resolves each name again from its UUID. Players no
        // longer listed are skipped silently.
        Set<UUID> selected = this.playerList.getSelectedPlayers();
        if (selected.isEmpty()) return;

        for (UUID id : selected) {
            String name = getPlayerName(id);
            if (name != null) {
                sendPrivateMessage(name, this.waypoint);
            }
        }

        this.f_96541_.m_91152_(this.parent);
    }

    private void onShareAll() {
        // Uses the same record format as sendPrivateMessage, but sends it once through m_246175_
        // instead of as a command per player.
        String data = String.format("[EOAC:%s;%d;%d;%d;%s;%s;%d]", this.waypoint.name.replace(";", "_"), this.waypoint.pos.m_123341_(), this.waypoint.pos.m_123342_(), this.waypoint.pos.m_123343_(), this.waypoint.dimensionId, this.waypoint.iconId, this.waypoint.colorIndex);

        assert this.f_96541_ != null;
        if (this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.f_108617_.m_246175_(data);
        }

        this.f_96541_.m_91152_(this.parent);
    }

    private String getPlayerName(UUID playerId) {
        if (this.f_96541_ == null || this.f_96541_.m_91403_() == null) return null;
        PlayerInfo info = this.f_96541_.m_91403_().m_104949_(playerId);
        return info != null ? info.m_105312_().getName() : null;
    }

    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // The list is drawn first, then the title, the waypoint summary and the hint, and the base
        // render adds the buttons. Button state is refreshed afterwards from the current
        // selection.
        this.m_280273_(gg, mouseX, mouseY, partialTick);

        if (this.playerList != null) {
            this.playerList.m_88315_(gg, mouseX, mouseY, partialTick);
        }

        int cx = this.f_96543_ / 2;

        gg.m_280653_(this.f_96547_, this.f_96539_, cx, 8, 0xFFFFFF);

        String waypointInfo = this.waypoint.name + " (" +
                this.waypoint.pos.m_123341_() + ", " +
                this.waypoint.pos.m_123342_() + ", " +
                this.waypoint.pos.m_123343_() + ")";
        gg.m_280137_(this.f_96547_, waypointInfo, cx, 20, 0xAAAAAA);

        gg.m_280137_(this.f_96547_,
                Component.m_237115_("gui.echoesofadventure_compass.text.select_players_hint").getString(),
                cx, 32, 0x888888);

        super.m_88315_(gg, mouseX, mouseY, partialTick);

        updateButtonStates();
    }

    @Override
    public void m_7379_() {
        assert this.f_96541_ != null;
        this.f_96541_.m_91152_(this.parent);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Tracks ticked players as a set of UUIDs rather than through the list's own selected entry,
     * so several players can be chosen at once. getSelectedPlayers hands out a copy.
     */
    public static class PlayerList extends ObjectSelectionList<PlayerList.Entry> {
        private final Set<UUID> selectedPlayers = new HashSet<>();

        public PlayerList(Minecraft mc, int width, int height, int top, int bottom) {
            super(mc, width, height, top, bottom, 24);
        }

        public void addPlayerEntry(Entry entry) {
            super.m_7085_(entry);
        }

        public Set<UUID> getSelectedPlayers() {
            return new HashSet<>(this.selectedPlayers);
        }

        /**
         * Rows are at most 220 px wide, and narrower when f_93388_ is under 270. For example, at a
         * width of 400, m_5756_ returns 200 + 110 + 10 = 320.
         */
        public int m_5759_() {
            return Math.min(220, this.f_93388_ - 50);
        }

        protected int m_5756_() {
            return this.f_93388_ / 2 + this.m_5759_() / 2 + 10;
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // Clicks outside the list band or the centred row column fall through to the base
            // class.
            if (mouseY < this.f_93390_ || mouseY > this.f_93391_ || Math.abs(mouseX - this.f_93388_ / 2.0) > this.m_5759_() / 2.0) {
                return super.m_6375_(mouseX, mouseY, button);
            }

            // Maps the click to a row using the list top, a 4 px inset and m_93517_. For example,
            // with f_93390_ 50, an offset of 0 and 24 px rows, mouseY 80 gives floor(26 / 24) =
            // row 1.
            int index = (int) Math.floor((mouseY - this.f_93390_ - 4 + this.m_93517_()) / this.f_93387_);
            if (index >= 0 && index < this.m_5773_()) {
                Entry entry = this.m_93500_(index);
                // Toggles membership, so a second click on a row unticks it.
                if (this.selectedPlayers.contains(entry.uuid)) {
                    this.selectedPlayers.remove(entry.uuid);
                } else {
                    this.selectedPlayers.add(entry.uuid);
                }
                return true;
            }

            return super.m_6375_(mouseX, mouseY, button);
        }

        public static class Entry extends ObjectSelectionList.Entry<Entry> {
            public final String name;
            public final UUID uuid;

            public Entry(String name, UUID uuid) {
                this.name = name;
                this.uuid = uuid;
            }

            @Override
            public void m_6311_(GuiGraphics gg, int index, int y, int x,
                               int entryWidth, int entryHeight,
                               int mouseX, int mouseY, boolean hovered, float partialTick) {
                // Reads the selection through the active screen rather than through a reference
                // kept by the entry. It draws nothing when another screen is showing.
                Minecraft mc = Minecraft.m_91087_();
                if (!(mc.f_91080_ instanceof ShareScreen shareScreen)) return;

                PlayerList list = shareScreen.playerList;
                if (list == null) return;

                boolean selected = list.selectedPlayers.contains(this.uuid);
                // The selected fill replaces the hover fill, so a ticked row looks the same
                // whether hovered or not.
                if (selected) {
                    gg.m_280509_(x, y, x + entryWidth - 5, y + entryHeight, 0x8000FF00);
                } else if (hovered) {
                    gg.m_280509_(x, y, x + entryWidth - 5, y + entryHeight, 0x40FFFFFF);
                }

                gg.m_280488_(mc.f_91062_, this.name, x + 5, y + 6, 0xFFFFFF);

                if (selected) {
                    gg.m_280488_(mc.f_91062_, "✓", x + entryWidth - 20, y + 6, 0x00FF00);
                }
            }

            @NotNull
            @Override
            public Component m_142172_() {
                return Component.m_237113_(this.name);
            }
        }
    }
}
