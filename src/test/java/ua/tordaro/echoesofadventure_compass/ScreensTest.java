/*
 * Drives the waypoint screens with simulated keys and clicks, then checks WaypointManager state
 * and the per-world JSON files. The helpers find where the latest frame drew a text and click one
 * pixel inside it, so buttons and fields are reached by their visible label or value. retype
 * clicks the value, erases it with one backspace per character and types the new text. One game
 * serves the class, each test opens its own world, and leave() logs out after every test.
 */
package ua.tordaro.echoesofadventure_compass;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Drawn;
import host.Game;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import ua.tordaro.echoesofadventure_compass.enums.Colors;
import ua.tordaro.echoesofadventure_compass.gui.screens.*;
import ua.tordaro.echoesofadventure_compass.util.IconManager;
import ua.tordaro.echoesofadventure_compass.util.Keybinds;
import ua.tordaro.echoesofadventure_compass.waypoints.*;

// Jobs 3-6, 12 and 13: the waypoint screens driven by keys and clicks, per-world files, the icon set
class ScreensTest {
    @TempDir
    static File dir;

    @BeforeAll
    static void start() throws Exception {
        Game.start(dir);
    }

    @AfterEach
    void leave() {
        if (Game.mc.f_91074_ != null) Game.logout();
    }

    private static void enter(String world) {
        Game.openWorld(world);
        Game.login("Dev");
    }

    // Where a frame shows this text, a widget's label or value first
    private static Drawn drawn(String text) {
        // false sorts before true in the comparator, so a widget's entry wins over plain text with
        // the same string.
        return Game.frame().stream().filter(d -> text.equals(d.text()))
                .min(Comparator.comparing(d -> !(d.detail() instanceof AbstractWidget))).orElseThrow(() -> new AssertionError(text));
    }

    private static boolean active(String button) {
        return ((AbstractWidget) drawn(button).detail()).f_93623_;
    }

    private static void click(String text) {
        Drawn d = drawn(text);
        Game.click(d.x() + 1, d.y() + 1);
    }

    // Click an edit box, erase its value, type another
    private static void retype(String value, String text) {
        click(value);
        // The number of backspaces is the old value's length, enough to clear it when the cursor
        // ends up at its end.
        for (int i = 0; i < value.length(); i++) Game.key(EditBox.KEY_BACKSPACE);
        Game.type(text);
    }

    private static String file(String world) throws Exception {
        // The same SP_ plus SHA-1 file name the manager uses, read straight from the temp dir.
        return Files.readString(new File(dir, "config/echoesofadventure/waypoints/SP_" + DigestUtils.sha1Hex(world) + ".json").toPath());
    }

    private static Waypoint named(String name) {
        return WaypointManager.all().stream().filter(w -> w.name.equals(name)).findFirst().orElseThrow(() -> new AssertionError(name));
    }

    private static List<String> names() {
        return WaypointManager.all().stream().map(w -> w.name).sorted().toList();
    }

    private static Waypoint other(String name, Waypoint.Type type) {
        // Each call makes a fresh random id, at 0 64 0 in the overworld with the star icon.
        return new Waypoint(UUID.randomUUID(), name, new BlockPos(0, 64, 0), Level.f_46428_, "star", 0, false, type);
    }

    // A colour cell of the open grid, null when scrolled out of view
    private static Drawn cell(Colors c) {
        // Colour cells are 24x24 fills in the colour's exact ARGB, which tells them apart from the
        // other fills.
        return Game.frame().stream().filter(d -> d.kind().equals("fill") && d.colour() == c.argb && "24x24".equals(d.detail())).findFirst().orElse(null);
    }

    @Test
    void createKeyMakesACustomWaypointSavedForTheWorld() throws Exception {
        enter("Create");
        Game.moveTo(10.5, 70, -5.5);
        Game.press(Keybinds.CREATE_WAYPOINT);
        assertInstanceOf(WaypointScreen.class, Game.mc.f_91080_);
        // The defaults come from the player's block, with 10.5 floored to 10 and -5.5 to -6;
        // drawn() throws if any is not on screen.
        List.of("New waypoint", "10", "70", "-6", "Dimension: Overworld").forEach(ScreensTest::drawn);
        retype("New waypoint", "Home");
        retype("10", "123");
        // One click moves the dimension button from the overworld to the nether.
        click("Dimension: Overworld");
        click("Create");
        assertNull(Game.mc.f_91080_);
        Waypoint home = named("Home");
        assertEquals(List.of(Waypoint.Type.CUSTOM, new BlockPos(123, 70, -6), "minecraft:the_nether"), List.of(home.type, home.pos, home.dimensionId));
        String json = file("Create");
        // The file holds the new id, the typed X and the chosen dimension.
        assertTrue(json.contains(home.id.toString()) && json.contains("\"x\": 123") && json.contains("the_nether"), json);

        // An empty name becomes "Waypoint"; a non-numeric X keeps the default position
        Game.press(Keybinds.CREATE_WAYPOINT);
        retype("New waypoint", "");
        click("10");
        // The X field no longer parses as a number, so the position stays at the player's block.
        Game.type("a");
        click("Create");
        Waypoint plain = named("Waypoint");
        assertEquals(List.of(new BlockPos(10, 70, -6), "minecraft:overworld"), List.of(plain.pos, plain.dimensionId));

        // Another world with one more dimension: the dimension button offers it
        Game.logout();
        // The extra dimension folder in the save gives the world a fourth dimension; the button
        // cycles overworld, nether, end, then that one.
        assertTrue(new File(Game.mc.f_91069_, "saves/Aether/dimensions/aether/the_aether").mkdirs());
        enter("Aether");
        Game.press(Keybinds.CREATE_WAYPOINT);
        click("Dimension: Overworld");
        click("Dimension: The Nether");
        click("Dimension: The End");
        drawn("Dimension: The Aether");
    }

    @Test
    void listShowsSelectsEditsHidesDeletesAndClears() throws Exception {
        enter("List");
        WaypointManager.syncGlobalWaypoints(List.of(other("Spawn", Waypoint.Type.GLOBAL)));
        WaypointManager.syncTeamWaypoints(List.of(other("Mate", Waypoint.Type.TEAM)));
        WaypointManager.update(other("Older", Waypoint.Type.CUSTOM));
        // The short sleeps keep creation times apart so that the list order is fixed.
        Thread.sleep(5);
        Game.die();
        Thread.sleep(5);
        Game.placeBed(new BlockPos(5, 64, 5), Direction.NORTH);
        Game.rightClick(new BlockPos(5, 64, 5));
        Thread.sleep(5);
        WaypointManager.update(other("Newer", Waypoint.Type.CUSTOM));

        Game.press(Keybinds.OPEN_WAYPOINTS_KEY);
        assertInstanceOf(WaypointsListScreen.class, Game.mc.f_91080_);
        List<String> all = Arrays.asList("Newer", "Bed", "Death", "Older", "Spawn", "Mate");
        // The names in draw order, each once, must be exactly these five; Mate is not in the
        // frame.
        assertEquals(all.subList(0, 5), Game.frame().stream().map(Drawn::text).filter(all::contains).distinct().toList());
        List<String> needSel = List.of("Edit", "Delete", "Hide/Show", "Share");
        needSel.forEach(b -> assertFalse(active(b), b));

        // A global waypoint: not editable without operator rights, not shared
        click("Spawn");
        // The order matches needSel, so only Hide/Show is active for the global waypoint.
        assertEquals(List.of(false, false, true, false), needSel.stream().map(ScreensTest::active).toList());

        click("Older");
        needSel.forEach(b -> assertTrue(active(b), b));
        click("Edit");
        List.of("Older", "0", "64", "Dimension: Overworld").forEach(ScreensTest::drawn);
        retype("Older", "Base");
        // X goes from 0 to -40 while Y and Z stay.
        retype("0", "-40");
        // The edit screen's confirm button also reads Edit, so this click saves the changes.
        click("Edit");
        Waypoint base = named("Base");
        assertEquals(new BlockPos(-40, 64, 0), base.pos);
        assertTrue(file("List").contains("\"name\": \"Base\""));

        click("Base");
        click("Hide/Show");
        // The flag is saved at once, not only when the screen closes.
        assertTrue(base.isHidden);
        assertTrue(file("List").contains("\"isHidden\": true"));
        click("Hide/Show");
        assertFalse(base.isHidden);

        click("Newer");
        click("Delete");
        // Deleted from both memory and the file.
        assertFalse(names().contains("Newer") || file("List").contains("Newer"));

        click("Clear all");
        // Clear all removes the world's own custom, death and bed waypoints; the synced global and
        // team ones stay.
        assertEquals(List.of("Mate", "Spawn"), names());
        assertFalse(file("List").contains("Base"));
        click("Close");
        assertNull(Game.mc.f_91080_);
    }

    @Test
    void listScrollbarDragsTheListWithoutSelectingARow() {
        enter("Scroll");
        for (int i = 0; i < 10; i++) WaypointManager.update(other("Row " + i, Waypoint.Type.CUSTOM));
        Game.press(Keybinds.OPEN_WAYPOINTS_KEY);
        Drawn top = Game.frame().stream().filter(d -> d.text() != null && d.text().startsWith("Row ")).min(Comparator.comparing(Drawn::y)).orElseThrow();
        // The first opaque black fill in the frame is taken as the scrollbar.
        Drawn bar = Game.frame().stream().filter(d -> d.kind().equals("fill") && d.colour() == 0xFF000000).findFirst().orElseThrow();
        Screen s = Game.mc.f_91080_;
        // These three screen calls at the bar's x, 100 px apart in y, drag the bar; the top row
        // leaves the view, and no row is selected, so Edit stays inactive.
        s.m_6375_(bar.x() + 1, top.y(), 0);
        s.m_7979_(bar.x() + 1, top.y() + 100, 0, 0, 100);
        s.m_6348_(bar.x() + 1, top.y() + 100, 0);
        assertTrue(Game.frame().stream().noneMatch(d -> top.text().equals(d.text())));
        assertFalse(active("Edit"));
    }

    @Test
    void iconAndColourGridsPickScrollAndGoBack() {
        enter("Grids");
        Game.moveTo(10.5, 70, -5.5);
        Game.press(Keybinds.CREATE_WAYPOINT);
        retype("New waypoint", "Mine");
        retype("10", "25");
        click("Select icon");
        // Only the portal's cell (24x24) shows it, not yet the preview (20x20)
        List<Drawn> portal = Game.frame().stream().filter(d -> d.kind().equals("blit") && d.texture().m_135815_().contains("portal")).toList();
        assertEquals(List.of("24x24"), portal.stream().map(Drawn::detail).toList());
        // Clicking the cell picks the icon and returns to the waypoint screen, which still shows
        // the typed name.
        Game.click(portal.get(0).x() + 2, portal.get(0).y() + 2);
        drawn("Mine");
        click("Select colour");
        Drawn red = cell(Colors.RED);
        Game.click(red.x() + 2, red.y() + 2);
        drawn("Mine");
        // Esc goes back without a change
        click("Select colour");
        // Escape returns to the waypoint screen, and the red picked before is kept, as the created
        // waypoint shows.
        Game.key(Screen.KEY_ESCAPE);
        assertInstanceOf(WaypointScreen.class, Game.mc.f_91080_);
        click("Create");
        assertEquals(List.of("portal", Colors.RED.getIndex(), new BlockPos(25, 70, -6)), List.of(named("Mine").iconId, named("Mine").colorIndex, named("Mine").pos));

        // A small window: the colour grid is taller than its panel
        Game.mc.m_91268_().height = 120;
        try {
            Game.press(Keybinds.CREATE_WAYPOINT);
            click("Select colour");
            Screen s = Game.mc.f_91080_;
            Drawn white = cell(Colors.WHITE);
            // At 120 px high, BLACK, the last colour, is out of view and cell() returns null.
            assertNull(cell(Colors.BLACK));
            // A scroll of -1 moves the cells up by 28 px.
            s.m_6050_(white.x(), white.y(), 0, -1);
            assertEquals(white.y() - 28, cell(Colors.WHITE).y());
            // The scrollbar thumb is found by its fill colour.
            Drawn thumb = Game.frame().stream().filter(d -> d.colour() == 0xFF5566AA).findFirst().orElseThrow();
            s.m_6375_(thumb.x() + 1, thumb.y() + 1, 0);
            s.m_7979_(thumb.x() + 1, thumb.y() + 101, 0, 0, 100);
            s.m_6348_(thumb.x() + 1, thumb.y() + 101, 0);
            assertNull(cell(Colors.WHITE));
            assertNotNull(cell(Colors.BLACK));
            // Dragging the thumb scrolls without picking a colour, so the grid screen stays open.
            assertSame(s, Game.mc.f_91080_);
        } finally {
            // The finally restores the window height so later tests get the usual layout even if
            // an assert fails.
            Game.mc.m_91268_().height = 240;
        }
    }

    @Test
    void waypointsArePerWorldAndLogoutDropsSharedOnes() throws Exception {
        enter("Kept");
        Game.press(Keybinds.CREATE_WAYPOINT);
        click("Create");
        UUID kept = named("New waypoint").id;
        WaypointManager.syncGlobalWaypoints(List.of(other("Spawn", Waypoint.Type.GLOBAL)));
        WaypointManager.syncTeamWaypoints(List.of(other("Mate", Waypoint.Type.TEAM)));
        // Logout drops the synced global and team waypoints and keeps the world's own one.
        Game.logout();
        assertEquals(List.of("New waypoint"), names());

        enter("Elsewhere");
        // A fresh world starts with no waypoints, and its file never holds the first world's id.
        assertEquals(List.of(), names());
        Game.press(Keybinds.CREATE_WAYPOINT);
        click("Create");
        String json = file("Elsewhere");
        assertTrue(json.contains(named("New waypoint").id.toString()) && !json.contains(kept.toString()));
        Game.logout();

        enter("Kept");
        // Re-entering loads the first world's own waypoint and nothing else.
        assertEquals(List.of(kept), WaypointManager.all().stream().map(w -> w.id).toList());
    }

    @Test
    void iconSetComesFromEveryPackWithTheQuestionFallback() {
        List<String> ids = IconManager.getAllIcons().stream().map(i -> i.id).toList();
        // Icons are gathered from every pack found, and test_missing must not be among them.
        assertTrue(ids.containsAll(List.of("house", "test_home", "question", "bed", "death")) && !ids.contains("test_missing"), ids.toString());
        IconManager.WaypointIcon unknown = IconManager.getIcon("no_such_icon");
        // An unknown id falls back to question, which is itself a valid icon.
        assertTrue(unknown.id.equals("question") && unknown.isValid());
    }
}
