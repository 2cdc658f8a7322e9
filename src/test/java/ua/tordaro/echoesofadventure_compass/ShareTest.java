/*
 * Drives the host.Game harness to share a waypoint through chat and to import one from chat.
 * openShare makes a waypoint on the client and opens the share screen from the waypoint list; the
 * tests then compare what each server player received as raw chat with what Dev's own chat shows,
 * and feed /eoac lines both as chat and straight to Game.CLIENT_COMMANDS. DATA is the expected
 * shared text, and leave logs out after each test.
 */
package ua.tordaro.echoesofadventure_compass;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Drawn;
import host.Game;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import ua.tordaro.echoesofadventure_compass.enums.Colors;
import ua.tordaro.echoesofadventure_compass.gui.screens.ShareScreen;
import ua.tordaro.echoesofadventure_compass.gui.screens.WaypointScreen;
import ua.tordaro.echoesofadventure_compass.util.Keybinds;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;
import ua.tordaro.echoesofadventure_compass.waypoints.WaypointManager;

// Jobs 7 and 8: share a waypoint through chat, and add one received in chat
class ShareTest {
    /**
     * Fields in order are name, x, y, z, dimension id, icon and colour index; they match what
     * openShare creates, so the 3 is the index the share is expected to give LIGHT_BLUE.
     */
    private static final String DATA = "Home;10;64;-5;minecraft:the_nether;question;3";

    private static void start(File dir, String world) throws Exception {
        Game.start(dir);
        Game.openWorld(world);
        Game.login("Dev");
        // Clearing the chat after login lets the tests index it from 0 with only their own
        // messages.
        Game.mc.f_91065_.chat.clear();
    }

    @AfterEach
    void leave() {
        // Only logs out when a client and its player exist, so a test that failed before login
        // does not fail again here.
        if (Game.mc != null && Game.mc.f_91074_ != null) Game.logout();
    }

    // The widget (button or edit box) labelled `text` in a frame
    private static AbstractWidget widget(List<Drawn> frame, String text) {
        return frame.stream().filter(d -> text.equals(d.text()) && d.detail() instanceof AbstractWidget)
                .map(d -> (AbstractWidget) d.detail()).findFirst().orElseThrow(() -> new AssertionError(text));
    }

    private static void press(String label) {
        AbstractWidget w = widget(Game.frame(), label);
        Game.click(w.m_252754_() + 2, w.m_252907_() + 2);
    }

    // Clicks a list row where its text is drawn
    private static void clickRow(String text) {
        Drawn d = Game.frame().stream().filter(t -> text.equals(t.text())).findFirst().orElseThrow(() -> new AssertionError(text));
        Game.click(d.x() + 2, d.y() + 4);
    }

    // Opens the list with the key, selects the waypoint, presses Share
    private static void openShare() {
        WaypointManager.create("Home", new BlockPos(10, 64, -5), Level.f_46429_, "question", Colors.LIGHT_BLUE.getIndex(), false, Waypoint.Type.CUSTOM);
        Game.press(Keybinds.OPEN_WAYPOINTS_KEY);
        clickRow("Home");
        press("Share");
        assertInstanceOf(ShareScreen.class, Game.mc.f_91080_);
    }

    @Test
    void sharesToEveryoneAndTheChatShowsAnAddButton(@TempDir File dir) throws Exception {
        start(dir, "ShareAll");
        ServerPlayer alex = Game.join("Alex");
        openShare();
        press("Share to all");

        // Other players get the raw marker: the waypoint fields in DATA inside [EOAC: and ].
        assertEquals("<Dev> [EOAC:" + DATA + "]", alex.chat.get(0).getString());
        List<Component> chat = Game.mc.f_91065_.chat;
        assertEquals(1, chat.size());
        Component shown = chat.get(0);
        // Dev's own chat replaces the marker with the name in the waypoint's colour and an [add]
        // part whose click suggests /eoac with the same fields.
        assertEquals("<Dev> Home [add]", shown.getString());
        Component name = shown.getSiblings().stream().filter(c -> c.getString().equals("Home")).findFirst().orElseThrow();
        assertEquals(Colors.LIGHT_BLUE.argb, name.getStyle().color());
        Style add = shown.getSiblings().stream().filter(c -> c.getString().equals("[add]")).findFirst().orElseThrow().getStyle();
        assertEquals(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/eoac " + DATA), add.clickEvent());

        // no closing bracket: shown as it came
        Game.chat("look [EOAC:Home;10;64");
        assertEquals("<Dev> look [EOAC:Home;10;64", chat.get(1).getString());
        assertTrue(chat.get(1).getSiblings().isEmpty());
    }

    @Test
    void sharesToTheChosenPlayerOnly(@TempDir File dir) throws Exception {
        start(dir, "ShareChosen");
        ServerPlayer alex = Game.join("Alex");
        ServerPlayer steve = Game.join("Steve");
        openShare();

        List<Drawn> frame = Game.frame();
        assertTrue(frame.stream().anyMatch(d -> "Alex".equals(d.text())));
        assertTrue(frame.stream().anyMatch(d -> "Steve".equals(d.text())));
        assertFalse(frame.stream().anyMatch(d -> "Dev".equals(d.text())), "the local player is not listed");
        // f_93623_ stays false until a player row is chosen, so the press on the next line sends
        // nothing and the screen stays open.
        assertFalse(widget(frame, "Share").f_93623_);
        press("Share"); // inactive: nothing sent, the screen stays
        assertInstanceOf(ShareScreen.class, Game.mc.f_91080_);

        clickRow("Steve");
        assertTrue(widget(Game.frame(), "Share").f_93623_);
        press("Share");
        assertEquals(List.of("Dev whispers to you: [EOAC:" + DATA + "]"), steve.chat.stream().map(Component::getString).toList());
        assertTrue(alex.chat.isEmpty());
        assertTrue(Game.serverPlayer().chat.isEmpty());
        assertFalse(Game.mc.f_91080_ instanceof ShareScreen);
    }

    // The create screen shows DATA: name, coordinates, the Nether, the name preview in colour 3
    private static void assertImportScreen() {
        assertInstanceOf(WaypointScreen.class, Game.mc.f_91080_);
        List<Drawn> frame = Game.frame();
        List<String> boxes = frame.stream().filter(d -> d.detail() instanceof EditBox).map(Drawn::text).toList();
        assertEquals(List.of("Home", "10", "64", "-5"), boxes);
        widget(frame, "Dimension: The Nether");
        // Told apart from the name box by having no widget behind it.
        assertTrue(frame.stream().anyMatch(d -> "Home".equals(d.text()) && d.detail() == null && d.colour() == Colors.getByIndex(3).argb));
        // m_91152_(null) leaves no screen open, so the next import and the bad inputs below start
        // from none.
        Game.mc.m_91152_(null);
    }

    @Test
    void eoacOpensTheCreateScreenFilledIn(@TempDir File dir) throws Exception {
        start(dir, "Import");
        ServerPlayer alex = Game.join("Alex");

        Game.chat("/eoac " + DATA);
        assertImportScreen();
        // The same line given straight to the client command dispatcher, without going through
        // chat.
        Game.CLIENT_COMMANDS.execute("eoac " + DATA, new CommandSourceStack());
        assertImportScreen();

        // too few parts, a coordinate that is no number: nothing opens, nothing thrown
        for (String bad : List.of("Home;10;64;-5", "Home;ten;64;-5;minecraft:overworld")) {
            assertDoesNotThrow(() -> Game.chat("/eoac " + bad));
            assertDoesNotThrow(() -> Game.CLIENT_COMMANDS.execute("eoac " + bad, new CommandSourceStack()));
            assertNull(Game.mc.f_91080_, bad);
        }
        // Neither /eoac line reached the server or anyone's chat, so the command is handled on the
        // client alone.
        assertTrue(alex.chat.isEmpty() && Game.serverPlayer().chat.isEmpty(), "nothing reached the server");
        assertTrue(Game.mc.f_91065_.chat.isEmpty());
    }
}
