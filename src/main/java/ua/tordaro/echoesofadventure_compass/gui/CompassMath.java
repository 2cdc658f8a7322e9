/*
 * Converts world positions and player yaw into offsets on the compass strip. getBearingTo gives a
 * 0-360 bearing, getDeltaAngle turns it into a signed offset from the view yaw, and
 * calculateScreenX scales that offset to pixels. The distance helpers read the client and common
 * config on every call, so a config change applies from the next frame.
 */
package ua.tordaro.echoesofadventure_compass.gui;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;

/**
 * Angles and distances of the compass strip: 0 = north (-Z), 90 = east (+X).
 */
public class CompassMath {
    // The strip shows ±90° across ±125 px
    public static final float PIXELS_PER_DEGREE = 125f / 90f;

    /**
     * Java's % keeps the sign of the dividend, so -370 % 360 = -10 and adding 360 gives 350; the
     * last check maps a tiny negative remainder whose sum rounds up to 360f back to 0.
     */
    public static float normalizeYaw(float yaw) {
        float r = yaw % 360f;
        if (r < 0) r += 360f;
        return r >= 360f ? 0f : r;
    }

    public static float getBearingTo(Player player, BlockPos pos) {
        double dx = pos.m_123341_() + 0.5 - player.m_20185_();
        double dz = pos.m_123343_() + 0.5 - player.m_20189_();
        // Measured from block centres (+0.5); atan2(dx, -dz) counts from -Z toward +X, so a block
        // 10 north gives atan2(0, 10) = 0, one 10 east gives 90, and one 10 north-west gives -45,
        // normalized to 315.
        return normalizeYaw((float) Math.toDegrees(Math.atan2(dx, -dz)));
    }

    // Signed shortest difference from yaw to bearing, in (-180, 180]
    public static float getDeltaAngle(float yaw, float bearing) {
        float delta = normalizeYaw(bearing - yaw);
        // Yaw 350 and bearing 10: 10 - 350 = -340 normalizes to 20; yaw 10 and bearing 350 give
        // 340, returned as -20; exactly 180 stays positive.
        return delta > 180f ? delta - 360f : delta;
    }

    public static float calculateScreenX(int centerX, float delta) {
        // A delta of 90° lands 125 px from the centre, the strip's edge; 45° lands 62.5 px away.
        return centerX + delta * PIXELS_PER_DEGREE;
    }

    // ICON_SIZE_NEAR at the waypoint, going to ICON_SIZE_FAR at the type's render distance
    public static float calculateScale(double dist, Waypoint.Type type) {
        float near = Config.CLIENT.ICON_SIZE_NEAR.get().floatValue();
        float far = Config.CLIENT.ICON_SIZE_FAR.get().floatValue();
        // The distance is divided by the type's max distance and clamped to 0..1; with sizes 1.0
        // and 0.25 and a max of 512, dist 256 gives 1.0 + (0.25 - 1.0) * 0.5 = 0.625, and anything
        // past 512 stays at 0.25.
        float ratio = (float) Math.max(0.0, Math.min(1.0, dist / Config.getMaxDistance(type)));
        return near + (far - near) * ratio;
    }

    public static boolean isHideIconDistance(double dist, Waypoint.Type type) {
        // Inclusive: a distance equal to the radius hides the icon.
        return dist <= Config.CLIENT.HIDE_WAYPOINT_RADIUS.get();
    }

    /**
     * Strict: a distance equal to the maximum still renders. The arguments come type first here,
     * the other order from isHideIconDistance.
     */
    public static boolean isBeyondRenderDistance(Waypoint.Type type, double dist) {
        return dist > Config.getMaxDistance(type);
    }
}
