/*
 * Renders frames through the game host and checks the recorded draw calls (Drawn) for the compass
 * HUD, its strip icons (blit) and the world icons (quad). One game is started for the class, and
 * before any test DEFAULTS captures every client and common config value. reset() logs out and
 * writes them all back after each test, so any test may change config. Each test opens its own
 * world with the player at 0 64 0 facing north, where the info line reads 0°, and adds custom
 * overworld waypoints at y 64.
 */
package ua.tordaro.echoesofadventure_compass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Drawn;
import host.Game;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec;
import top.theillusivec4.curios.api.CuriosApi;
import ua.tordaro.echoesofadventure_compass.config.Client;
import ua.tordaro.echoesofadventure_compass.config.Common;
import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.util.Keybinds;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;
import ua.tordaro.echoesofadventure_compass.waypoints.WaypointManager;

// Jobs 1, 2 and 9: the compass HUD, the waypoint icons in the world and the two toggle keys, seen in frames
class HudTest {
    @TempDir
    static File dir;
    static final Map<ForgeConfigSpec.ConfigValue<Object>, Object> DEFAULTS = new HashMap<>();

    @BeforeAll
    @SuppressWarnings("unchecked")
    static void start() throws Exception {
        Game.start(dir);
        // The cast to ConfigValue<Object> lets values of every type share one map and be written
        // back through set.
        for (var v : Client.SPEC.values) DEFAULTS.put((ForgeConfigSpec.ConfigValue<Object>) v, v.get());
        for (var v : Common.SPEC.values) DEFAULTS.put((ForgeConfigSpec.ConfigValue<Object>) v, v.get());
    }

    @AfterEach
    void reset() {
        Game.logout();
        DEFAULTS.forEach(ForgeConfigSpec.ConfigValue::set);
    }

    // A world with the player at 0 64 0 facing north
    static void enter(String world) {
        Game.openWorld(world);
        Game.login("Dev");
        Game.moveTo(0, 64, 0);
        // Yaw 180 faces north here; turn(0) faces south and reads 180° on the info line.
        Game.turn(180);
    }

    static void waypoint(String name, int x, int z, String icon) {
        // Colour index 0 and not hidden; the icon name is what lets icons() find it both on the
        // strip and in the world.
        WaypointManager.create(name, new BlockPos(x, 64, z), Level.f_46428_, icon, 0, false, Waypoint.Type.CUSTOM);
    }

    static boolean hud(List<Drawn> frame) {
        // The background texture is drawn only when the whole HUD is, so it stands for HUD
        // visibility.
        return frame.stream().anyMatch(d -> "blit".equals(d.kind()) && d.texture().m_135815_().endsWith("compass_background.png"));
    }

    // The drawn items of this kind (blit on the strip, quad in the world) with this icon
    static List<Drawn> icons(List<Drawn> frame, String kind, String icon) {
        return frame.stream().filter(d -> kind.equals(d.kind()) && d.texture() != null
                && d.texture().m_135815_().endsWith("/" + icon + "_icon.png")).toList();
    }

    static boolean text(List<Drawn> frame, String text) {
        return frame.stream().anyMatch(d -> text.equals(d.text()));
    }

    @Test
    void hudDrawsStripInfoAndWaypointsByBearing() {
        enter("hudDraws");
        waypoint("Ahead", 0, -50, "house");
        waypoint("Behind", 0, 50, "cave");

        List<Drawn> frame = Game.frame();
        assertTrue(hud(frame));
        // Facing north, labels within 90° show, while S at 180° lies off the strip.
        assertTrue(text(frame, "N") && text(frame, "NE") && text(frame, "NW") && !text(frame, "S"));
        assertTrue(text(frame, "0° | X: 0 Y: 64 Z: 0"));
        List<Drawn> ahead = icons(frame, "blit", "house");
        assertEquals(1, ahead.size());
        // detail is a WxH string; the icon's left x plus half its width must fall within 1 px of
        // the screen centre, 427 / 2 = 213.
        int size = Integer.parseInt(((String) ahead.get(0).detail()).split("x")[0]);
        assertEquals(427 / 2, ahead.get(0).x() + size / 2f, 1f);
        // Behind sits at bearing 180, a delta of 180° or 250 px, past the strip's 125 px
        // half-width.
        assertTrue(icons(frame, "blit", "cave").isEmpty());
        // Waypoint names on the strip stay off until the setting below turns them on.
        assertFalse(text(frame, "Ahead"));

        Config.CLIENT.SHOW_TEXT_WAYPOINTS_IN_COMPASS.set(true);
        assertTrue(text(Game.frame(), "Ahead"));

        // Turning round brings the other one to the centre
        Game.turn(0);
        frame = Game.frame();
        assertTrue(text(frame, "180° | X: 0 Y: 64 Z: 0") && text(frame, "Behind") && !text(frame, "Ahead"));
        assertEquals(1, icons(frame, "blit", "cave").size());
    }

    @Test
    void hudHiddenByTabDebugDimensionAndMissingCompass() {
        enter("hudHidden");
        // The tab list shown, or its key held
        Game.mc.f_91065_.m_93088_().setVisible(true);
        assertFalse(hud(Game.frame()));
        // Each hiding case is undone with holdTab(false) before the next, and the last undo brings
        // the HUD back.
        Game.holdTab(false);
        Game.mc.f_91066_.f_92099_.setDown(true);
        assertFalse(hud(Game.frame()));
        Game.holdTab(false);
        assertTrue(hud(Game.frame()));

        // Toggling this overlay hides the HUD; the second toggle restores it for the checks that
        // follow.
        Game.mc.f_91065_.m_295051_().toggleOverlay();
        assertFalse(hud(Game.frame()));
        Game.mc.f_91065_.m_295051_().toggleOverlay();

        Config.COMMON.BLACKLIST_DIMENSION.set(List.of("minecraft:the_nether"));
        // A blacklist only applies in the listed dimension, so the overworld HUD still shows.
        assertTrue(hud(Game.frame()));
        Game.changeDimension(Level.f_46429_);
        assertFalse(hud(Game.frame()));
        Game.changeDimension(Level.f_46428_);

        // The required compass: the world icons go with the HUD
        waypoint("Ahead", 0, -50, "house");
        Config.COMMON.REQUIRED_ITEM.set(true);
        List<Drawn> frame = Game.frame();
        assertFalse(hud(frame));
        // Without the compass the world icons go as well as the strip.
        assertTrue(icons(frame, "quad", "house").isEmpty());
        Game.mc.f_91074_.m_150109_().items.add(new ItemStack(Items.COMPASS));
        frame = Game.frame();
        assertTrue(hud(frame));
        assertEquals(1, icons(frame, "quad", "house").size());

        Game.mc.f_91074_.m_150109_().items.clear();
        assertFalse(hud(Game.frame()));
        Game.installCurios();
        // A compass in a Curios slot counts just like one in the inventory.
        CuriosApi.getCuriosHelper().equip(Game.mc.f_91074_, new ItemStack(Items.COMPASS));
        assertTrue(hud(Game.frame()));
    }

    // The rules both renderers apply to each waypoint
    @Test
    void waypointsFilteredByTypeDimensionAndDistance() {
        enter("filters");
        waypoint("Ahead", 0, -50, "house");
        waypoint("Far", 0, -600, "portal");
        // Far, 600 blocks out, is past the 512 default; Near, 2 blocks out, is within the default
        // hide radius; both vanish from strip and world.
        waypoint("Near", 0, -2, "star");

        List<Drawn> frame = Game.frame();
        for (String kind : List.of("blit", "quad")) {
            assertEquals(1, icons(frame, kind, "house").size(), kind);
            assertTrue(icons(frame, kind, "portal").isEmpty(), kind);
            assertTrue(icons(frame, kind, "star").isEmpty(), kind);
        }

        // A radius of 1 and a 1000-block limit bring both back; Near's centre is still more than 1
        // block away.
        Config.CLIENT.HIDE_WAYPOINT_RADIUS.set(1);
        Config.COMMON.MAX_RENDER_DISTANCE_CUSTOM_WAYPOINTS.set(1000);
        frame = Game.frame();
        for (String kind : List.of("blit", "quad")) {
            assertEquals(1, icons(frame, kind, "portal").size(), kind);
            assertEquals(1, icons(frame, kind, "star").size(), kind);
        }

        // Blacklisting the dimension for custom waypoints hides their icons but leaves the HUD.
        Config.COMMON.BLACKLIST_CUSTOM_WAYPOINTS.set(List.of("minecraft:overworld"));
        frame = Game.frame();
        assertTrue(hud(frame));
        assertTrue(icons(frame, "blit", "house").isEmpty() && icons(frame, "quad", "house").isEmpty());

        Config.COMMON.BLACKLIST_CUSTOM_WAYPOINTS.set(List.of());
        Config.COMMON.ENABLE_WAYPOINTS.set(false);
        frame = Game.frame();
        assertTrue(icons(frame, "blit", "house").isEmpty() && icons(frame, "quad", "house").isEmpty());
    }

    @Test
    void worldIconLabelAndSeeThrough() {
        enter("world");
        waypoint("Ahead", 0, -50, "house");

        List<Drawn> frame = Game.frame();
        List<Drawn> quads = icons(frame, "quad", "house");
        assertEquals(1, quads.size());
        // By default the world icon is depth-tested, so blocks hide it, and no label (a
        // Font.DisplayMode entry) is drawn.
        assertEquals("lequal_depth_test", ((RenderType) quads.get(0).detail()).state().depthTest.toString());
        assertTrue(frame.stream().noneMatch(d -> d.detail() instanceof Font.DisplayMode));

        Config.CLIENT.SHOW_TEXT_WAYPOINTS_IN_WORLD.set(true);
        Config.CLIENT.RENDER_THROUGH_BLOCKS.set(true);
        frame = Game.frame();
        assertEquals("no_depth_test", ((RenderType) icons(frame, "quad", "house").get(0).detail()).state().depthTest.toString());
        Drawn label = frame.stream().filter(d -> d.detail() instanceof Font.DisplayMode).findFirst().orElseThrow();
        // The label is the name, a § formatting code, then the whole-metre distance in brackets;
        // see-through mode follows the through-blocks setting.
        assertEquals("Ahead \u00A77(49m)", label.text());
        assertEquals(Font.DisplayMode.SEE_THROUGH, label.detail());
    }

    @Test
    void toggleKeys() {
        enter("toggles");
        waypoint("Ahead", 0, -50, "house");

        // Each key flips one setting: here the strip icons go, while the HUD and the world icons
        // stay.
        Game.press(Keybinds.TOGGLE_SHOW_WAYPOINTS_IN_COMPASS);
        List<Drawn> frame = Game.frame();
        assertTrue(hud(frame) && icons(frame, "blit", "house").isEmpty());
        assertEquals(1, icons(frame, "quad", "house").size());

        Game.press(Keybinds.TOGGLE_SHOW_WAYPOINTS_IN_WORLD);
        assertTrue(icons(Game.frame(), "quad", "house").isEmpty());

        // A second press of each key restores both.
        Game.press(Keybinds.TOGGLE_SHOW_WAYPOINTS_IN_COMPASS);
        Game.press(Keybinds.TOGGLE_SHOW_WAYPOINTS_IN_WORLD);
        frame = Game.frame();
        assertEquals(1, icons(frame, "blit", "house").size());
        assertEquals(1, icons(frame, "quad", "house").size());
    }
}
