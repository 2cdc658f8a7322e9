/*
 * Checks the compass arithmetic and the palette lookups inside one game, started once in
 * @BeforeAll because getBearingTo reads the local player's position and the distance checks read
 * live config. The distance asserts depend on the default config: a hide radius of at least 3 and
 * below 3.5, a custom-waypoint render distance of 512, and icon sizes of 1.0 near and 0.25 far.
 */
package ua.tordaro.echoesofadventure_compass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Game;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import ua.tordaro.echoesofadventure_compass.enums.Colors;
import ua.tordaro.echoesofadventure_compass.gui.CompassMath;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;

// The angle and distance rules of the strip, and the palette lookups
class CompassMathAndColorsTest {
    @BeforeAll
    static void start(@TempDir File dir) throws Exception {
        Game.start(dir);
        Game.openWorld("Math");
        Game.login("Dev");
    }

    @Test
    void bearingInEachQuarter() {
        // the player stands at 0.5, 0.5: block centres straight N, E, S, W and a diagonal
        Game.moveTo(0.5, 64, 0.5);
        assertEquals(0f, CompassMath.getBearingTo(Game.mc.f_91074_, new BlockPos(0, 64, -10)), 1e-3);
        assertEquals(90f, CompassMath.getBearingTo(Game.mc.f_91074_, new BlockPos(10, 64, 0)), 1e-3);
        assertEquals(180f, CompassMath.getBearingTo(Game.mc.f_91074_, new BlockPos(0, 64, 10)), 1e-3);
        assertEquals(270f, CompassMath.getBearingTo(Game.mc.f_91074_, new BlockPos(-10, 64, 0)), 1e-3);
        // Each block centre is a whole number of blocks from the player; (-10, -10) gives
        // atan2(-10, 10) = -45°, which normalizes to 315.
        assertEquals(315f, CompassMath.getBearingTo(Game.mc.f_91074_, new BlockPos(-10, 64, -10)), 1e-3);
    }

    @Test
    void deltaTakesTheShortWayAcrossNorth() {
        assertEquals(20f, CompassMath.getDeltaAngle(350f, 10f), 1e-3);
        assertEquals(-20f, CompassMath.getDeltaAngle(10f, 350f), 1e-3);
        // 180 is the one boundary kept positive, since only deltas above 180 wrap.
        assertEquals(180f, CompassMath.getDeltaAngle(0f, 180f), 1e-3);
        assertEquals(350f, CompassMath.normalizeYaw(-370f), 1e-3);
    }

    @Test
    void distancesHideBeyondAndScale() {
        assertTrue(CompassMath.isHideIconDistance(3, Waypoint.Type.CUSTOM));
        assertFalse(CompassMath.isHideIconDistance(3.5, Waypoint.Type.CUSTOM));
        assertFalse(CompassMath.isBeyondRenderDistance(Waypoint.Type.CUSTOM, 512));
        // 512 equals the max distance and still renders; 513 is past it.
        assertTrue(CompassMath.isBeyondRenderDistance(Waypoint.Type.CUSTOM, 513));
        assertEquals(1.0f, CompassMath.calculateScale(0, Waypoint.Type.CUSTOM), 1e-3);
        // 256 is half of 512, so the scale is halfway from 1.0 to 0.25.
        assertEquals(0.625f, CompassMath.calculateScale(256, Waypoint.Type.CUSTOM), 1e-3);
        assertEquals(0.25f, CompassMath.calculateScale(5000, Waypoint.Type.CUSTOM), 1e-3);
    }

    @Test
    void paletteLookups() {
        // 16 and -1 both lie outside 0-15, so both fall back to WHITE.
        assertEquals(Colors.WHITE, Colors.getByIndex(16));
        assertEquals(Colors.WHITE, Colors.getByIndex(-1));
        assertEquals(Colors.LIME, Colors.getByIndex(5));
        assertEquals(Colors.CYAN, Colors.getByArgb(ChatFormatting.AQUA.m_126665_()));
        // Only blue is set (238): BLUE is 17 away on that channel and BLACK 238, so BLUE is
        // nearest.
        assertEquals(Colors.BLUE, Colors.getByArgb(0x000000EE));
    }
}
