/*
 * Draws the compass HUD each time render is called: a background and heading strip first, then
 * optional waypoint markers, then info text on top, all centred on the screen's horizontal middle.
 * The heading is computed once and passed to every renderer so the strip, the markers and the text
 * agree. Drawing the waypoints also removes stale death waypoints from WaypointManager.
 */
package ua.tordaro.echoesofadventure_compass.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.gui.renderer.CompassThemeRenderer;
import ua.tordaro.echoesofadventure_compass.gui.renderer.WaypointRenderer;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;
import ua.tordaro.echoesofadventure_compass.waypoints.WaypointManager;

public class CompassHud {

    public static void render(GuiGraphics gg) {
        Minecraft mc = Minecraft.m_91087_();
        int centerX = mc.m_91268_().m_85445_() / 2;
        // The player's yaw is shifted by 180 degrees before it is normalized, and this one value
        // drives the strip, the marker offsets and the info text.
        float yaw = CompassMath.normalizeYaw(mc.f_91074_.m_146908_() + 180f);

        CompassThemeRenderer.renderBackground(gg, centerX);
        CompassThemeRenderer.renderCompassStrip(gg, mc.f_91062_, centerX, yaw);

        if (Config.isShowWaypointsInCompass()) {
            renderWaypoints(gg, mc.f_91074_, centerX, yaw);
        }

        // Info text is drawn after the markers so it lies over them.
        CompassThemeRenderer.renderInfoText(gg, mc.f_91062_, mc.f_91074_, centerX, yaw);
    }

    private static void renderWaypoints(GuiGraphics gg, Player player, int centerX, float yaw) {
        ResourceKey<Level> dimension = player.m_9236_().m_46472_();
        String dimensionId = dimension.m_135782_().toString();
        List<Waypoint> waypoints = WaypointManager.inDimension(dimension);

        for (Waypoint w : waypoints) {
            // Hidden, type-disabled and dimension-disallowed waypoints are dropped before any
            // angle or distance math is done.
            if (w.isHidden || !Config.isWaypointTypeEnabled(w.type))
                continue;
            if (!Config.isWaypointTypeAllowedInDimension(w.type, dimensionId))
                continue;

            float bearing = CompassMath.getBearingTo(player, w.pos);
            float delta = CompassMath.getDeltaAngle(yaw, bearing);
            float xPos = CompassMath.calculateScreenX(centerX, delta);

            // Markers more than 125 px from centre are outside the strip; with centerX 320, an
            // xPos of 445 is kept (exactly 125) and 446 is not.
            if (Math.abs(xPos - centerX) > 125) {
                continue;
            }

            // Distance is measured to the block's centre, hence the 0.5 offset on each axis.
            double dist = Math.sqrt(player.m_20275_(w.pos.m_123341_() + 0.5, w.pos.m_123342_() + 0.5, w.pos.m_123343_() + 0.5));
            float scale = CompassMath.calculateScale(dist, w.type);

            // Death waypoints are cleared once the player comes back near them, after a short grace period
            if (w.type == Waypoint.Type.DEATH && Config.CLIENT.AUTO_DELETE_DEATH_WAYPOINTS.get()) {
                long timeSinceCreation = System.currentTimeMillis() - w.createdTime;
                // A death waypoint is removed only when it is over 30 seconds old and the player
                // is within the configured radius, and it is not drawn that frame.
                if (timeSinceCreation > 30000) {
                    if (dist <= Config.CLIENT.DEATH_WAYPOINT_CLEAR_RADIUS.get()) {
                        WaypointManager.remove(w.id);
                        continue;
                    }
                }
            }

            if (CompassMath.isHideIconDistance(dist, w.type)) {
                continue;
            }

            if (CompassMath.isBeyondRenderDistance(w.type, dist)) {
                continue;
            }

            if (Config.getRenderWaypointsAboveCompass()) {
                gg.m_280168_().m_85836_();
                // Moving 5 units along z inside a push/pop lifts the icon in front of the strip
                // without changing the pose for the next waypoint.
                gg.m_280168_().m_252880_(0f, 0f, 5f);

                WaypointRenderer.draw(gg, w, xPos, 5, scale, centerX);
                
                gg.m_280168_().m_85849_();
            } else {
                WaypointRenderer.draw(gg, w, xPos, 5, scale, centerX);
            }
        }
    }
}
