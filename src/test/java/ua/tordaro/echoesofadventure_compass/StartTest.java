/*
 * Starts the mod through host.Game and checks what loading registered: a config spec for each
 * ModConfig type and the four key mappings. It then opens a world, logs in and reads the first
 * frame for the compass background texture, the S letter and the heading line, and checks that
 * logging out clears the mod-on-server flag.
 */
package ua.tordaro.echoesofadventure_compass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Drawn;
import host.Game;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import ua.tordaro.echoesofadventure_compass.config.Client;
import ua.tordaro.echoesofadventure_compass.config.Common;
import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.config.Server;

// Job 14 and the start: the mod loaded through the loader, a world opened, the first frame
class StartTest {
    @Test
    void loadsLogsInAndDrawsTheCompass(@TempDir File dir) throws Exception {
        Game.start(dir);
        // Each spec must be registered by Game.start alone, before any world is opened.
        assertEquals(Client.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT));
        assertEquals(Common.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        assertEquals(Server.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.SERVER));
        List<String> keys = Game.mc.f_91066_.keyMappings.stream().map(KeyMapping::getName).toList();
        assertTrue(keys.containsAll(List.of("key.echoesofadventure_compass.open_waypoints", "key.echoesofadventure_compass.create_waypoint",
                "key.echoesofadventure_compass.toggle_show_waypoints_in_compass", "key.echoesofadventure_compass.toggle_show_waypoints_in_world")));

        Game.openWorld("Start");
        Game.login("Dev");
        assertTrue(Config.isModOnServer());

        List<Drawn> frame = Game.frame();
        assertTrue(frame.stream().anyMatch(d -> d.kind().equals("blit") && d.texture().m_135815_().equals("textures/gui/compass_background.png")));
        assertTrue(frame.stream().anyMatch(d -> "S".equals(d.text())));
        // The coordinates read zero and the heading 180°; only the start of the line is compared.
        assertTrue(frame.stream().anyMatch(d -> d.text() != null && d.text().startsWith("180° | X: 0 Y: 0 Z: 0")));

        Game.logout();
        assertFalse(Config.isModOnServer());
    }
}
