package ua.tordaro.echoesofadventure_compass.util;

public class ColorPalette {
    // ===== CORE BACKGROUNDS =====
    public static final int BACKGROUND = 0xEE0D0D1A; // Deep navy
    public static final int PANEL = 0xDD111122;      // Zinc dark
    public static final int BORDER =  0xFF2A3A5A;      // Steel border
    public static final int SEL = 0xAA2255BB;
    public static final int EVEN = 0x22FFFFFF;
    public static final int HOVER = 0x44FFFFFF;

    public static final int BUTTON = 0xAA0F2050;
    public static final int BUTTON_HOVER = 0xCC1A3A80;
    public static final int BUTTON_DISABLE = 0x44333355;

    // ===== ACCENT & INTERACTION =====
    public static final int ACCENT =  0xFF4CC9F0;       // Electric blue

    // ===== TEXT =====
    public static final int TEXT =  0xFFDDDDFF;                // Primary light gray
    public static final int TEXT_SECONDARY = 0xFFCCCCCC; // Secondary gray
    public static final int WHITE = 0xFFffffff;
    public static final int MUTED = 0xFF778899;              // Disabled / tooltips

    // ===== UTILITIES =====
    public static final int DANGER = 0xFFE63946;             // Red
    public static final int SUCCESS = 0xFF2DC653;           // Green
    public static final int TRANSPARENT = 0x00000000;        // Fully transparent

    //SCROLL RELATED COLORS
    public static final int LIST_BACKGROUND = 0x44000000;     // черный, непрозрачность ~27%
    public static final int SCROLL_TRACK = 0xFF222233;        // почти чёрный фон дорожки
    public static final int SCROLL_THUMB = 0xFF5566AA;        // серо-синий ползунок
}
