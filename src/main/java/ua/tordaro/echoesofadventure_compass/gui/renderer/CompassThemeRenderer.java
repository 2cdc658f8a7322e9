/*
 * Draws the strip in three calls that share only HALF_WIDTH and HEIGHT: the background texture
 * centred on centerX at the top edge, the eight direction labels placed through CompassMath by
 * their delta from the yaw, and an info line under the strip. The caller supplies the yaw, and the
 * same value drives both the label positions and the printed heading.
 */
package ua.tordaro.echoesofadventure_compass.gui.renderer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

import ua.tordaro.echoesofadventure_compass.gui.CompassMath;
import ua.tordaro.echoesofadventure_compass.util.ColorPalette;
import ua.tordaro.echoesofadventure_compass.util.Constants;

/**
 * Draws the compass strip itself: background, direction labels and the info line under it.
 */
public class CompassThemeRenderer {
    private static final int HALF_WIDTH = 125;
    private static final int HEIGHT = 20;
    /**
     * Index i stands for the bearing i * 45°, so even indexes are N, E, S and W.
     */
    private static final String[] LABELS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    public static void renderBackground(GuiGraphics gg, int centerX) {
        // The strip spans centerX - 125 to centerX + 125 and rows 0 to 19; the texture size passed
        // equals the drawn size.
        gg.m_280163_(Constants.COMPASS_BACKGROUND, centerX - HALF_WIDTH, 0, 0f, 0f,
                HALF_WIDTH * 2, HEIGHT, HALF_WIDTH * 2, HEIGHT);
    }

    public static void renderCompassStrip(GuiGraphics gg, Font font, int centerX, float yaw) {
        for (int i = 0; i < LABELS.length; i++) {
            float x = CompassMath.calculateScreenX(centerX, CompassMath.getDeltaAngle(yaw, i * 45f));
            // More than 125 px means more than 90° off the view: at yaw 0, NE at 45° lands 62.5 px
            // right, while SE at 135° would be 187.5 px away and is skipped.
            if (Math.abs(x - centerX) > HALF_WIDTH) continue;

            // Cardinal directions stand out
            int color = i % 2 == 0 ? ColorPalette.ACCENT : ColorPalette.TEXT_SECONDARY;
            gg.m_280137_(font, LABELS[i], (int) x, 6, color);
        }
    }

    public static void renderInfoText(GuiGraphics gg, Font font, Player player, int centerX, float yaw) {
        BlockPos pos = player.m_20183_();
        // The int cast truncates, so yaw 179.9 prints as 179; a player at block 0 64 0 at yaw 0
        // gives "0° | X: 0 Y: 64 Z: 0".
        String info = (int) yaw + "° | X: " + pos.m_123341_() + " Y: " + pos.m_123342_() + " Z: " + pos.m_123343_();
        gg.m_280137_(font, info, centerX, HEIGHT + 8, ColorPalette.TEXT);
    }
}
