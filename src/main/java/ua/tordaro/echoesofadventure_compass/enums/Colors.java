/*
 * Waypoint colours move to and from their saved index through the enum order, and getByArgb snaps
 * any colour onto the palette by its RGB distance to each entry.
 */
package ua.tordaro.echoesofadventure_compass.enums;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * The 16 dye colours a waypoint can take; the index is the ordinal.
 */
public enum Colors {
    WHITE(0xFFFFFFFF),
    ORANGE(0xFFFF681F),
    MAGENTA(0xFFFF00FF),
    LIGHT_BLUE(0xFF9AC0CD),
    YELLOW(0xFFFFFF00),
    LIME(0xFFBFFF00),
    PINK(0xFFFF69B4),
    GRAY(0xFF808080),
    LIGHT_GRAY(0xFFD3D3D3),
    CYAN(0xFF00FFFF),
    PURPLE(0xFFA020F0),
    BLUE(0xFF0000FF),
    BROWN(0xFF8B4513),
    GREEN(0xFF00FF00),
    RED(0xFFFF0000),
    BLACK(0xFF000000);

    public final int argb;

    Colors(int argb) {
        this.argb = argb;
    }

    public int argb() {
        return argb;
    }

    /**
     * Because the index is the ordinal, reordering or inserting constants changes which colour an
     * already saved index decodes to.
     */
    public int getIndex() {
        return ordinal();
    }

    public Component getName() {
        return Component.m_237115_("color.minecraft." + name().toLowerCase(Locale.ROOT));
    }

    // Unknown indexes fall back to white
    public static Colors getByIndex(int index) {
        Colors[] values = values();
        return index >= 0 && index < values.length ? values[index] : WHITE;
    }

    // The palette entry nearest to the given RGB, alpha ignored
    public static Colors getByArgb(int argb) {
        Colors nearest = WHITE;
        int best = Integer.MAX_VALUE;
        for (Colors c : values()) {
            int dr = ((c.argb >> 16) & 0xFF) - ((argb >> 16) & 0xFF);
            int dg = ((c.argb >> 8) & 0xFF) - ((argb >> 8) & 0xFF);
            int db = (c.argb & 0xFF) - (argb & 0xFF);
            // The squared distance is enough for comparing, so no square root is taken; for
            // 0x000000EE, BLUE scores 17² = 289 while BLACK scores 238², so BLUE wins.
            int d = dr * dr + dg * dg + db * db;
            // The strict < keeps the earlier constant when two entries tie.
            if (d < best) {
                best = d;
                nearest = c;
            }
        }
        return nearest;
    }
}
