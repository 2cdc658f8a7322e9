/*
 * Declares the client-side Forge config. One static builder is filled by constructing
 * ClientConfig, and the static block then builds SPEC from it. ClientConfig's constructor pushes a
 * named section, defines each value with a bilingual comment and a default, and pops the section
 * again, so each define lands under the section pushed before it. The public value handles let
 * other code read the loaded settings through get().
 */
package ua.tordaro.echoesofadventure_compass.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class Client {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    /**
     * This runs before the static block below because static initialisers execute in source order,
     * so SPEC is built from a builder that already holds every definition.
     */
    public static final ClientConfig CLIENT = new ClientConfig(BUILDER);

    static {
        // If this block were placed above the CLIENT initialiser, the spec would be built before
        // ClientConfig had defined any values and would contain none of them.
        SPEC = BUILDER.build();
    }

    /**
     * Holds one handle per client setting. The constructor is package-private and is called here
     * once, with the shared BUILDER.
     */
    public static class ClientConfig {
        public final ForgeConfigSpec.BooleanValue AUTO_DELETE_DEATH_WAYPOINTS;
        public final ForgeConfigSpec.IntValue DEATH_WAYPOINT_CLEAR_RADIUS;
        public final ForgeConfigSpec.DoubleValue ICON_SIZE_NEAR;
        public final ForgeConfigSpec.DoubleValue ICON_SIZE_FAR;
        public final ForgeConfigSpec.IntValue HIDE_WAYPOINT_RADIUS;

        public final ForgeConfigSpec.BooleanValue TOGGLE_SHOW_WAYPOINTS_IN_COMPASS;
        public final ForgeConfigSpec.BooleanValue TOGGLE_SHOW_WAYPOINTS_IN_WORLD;
        public final ForgeConfigSpec.BooleanValue SHOW_TEXT_WAYPOINTS_IN_COMPASS;
        public final ForgeConfigSpec.BooleanValue SHOW_TEXT_WAYPOINTS_IN_WORLD;
        public final ForgeConfigSpec.BooleanValue RENDER_WAYPOINTS_ABOVE_COMPASS;
        public final ForgeConfigSpec.BooleanValue RENDER_THROUGH_BLOCKS;
        public final ForgeConfigSpec.BooleanValue INCREASE_SIZE_ON_DISTANCE;

        public final ForgeConfigSpec.DoubleValue MAX_SCALE_FAR;
        public final ForgeConfigSpec.BooleanValue FIX_SIZE_ON_DISTANCE;

        ClientConfig(ForgeConfigSpec.Builder builder) {

            // --- ЕНТРІ ДЛЯ КОМПАСА ---
            builder.push("compass");

            // The compass section is pushed and popped with nothing defined between, so it adds no
            // entries of its own.
            builder.pop();

            // --- ЕНТРІ ДЛЯ ТОЧОК СМЕРТІ ---
            builder.push("compass.deaths");
            
            // Defaults to true. This value and the radius below are the only entries in the deaths
            // section.
            AUTO_DELETE_DEATH_WAYPOINTS = builder
                    .comment("Automatically delete death waypoints when player gets close to them.",
                             "Автоматично видаляти точки смерті, коли гравець наближається до них.")
                    .define("autoDeleteDeathWaypoints", true);
            // defineInRange keeps the value between 1 and 32 blocks inclusive, with a default of
            // 2. A number outside that range in the file fails validation and Forge replaces it
            // with the default.
            DEATH_WAYPOINT_CLEAR_RADIUS = builder
                    .comment("Distance in blocks at which death marker automatically disappears (only if auto-delete is enabled).",
                             "Відстань в блоках, на якій маркер смерті автоматично зникає (тільки якщо увімкнено автовидалення).")
                    .defineInRange("deathMarkerClearRadius", 2, 1, 32);
            builder.pop();

            // --- ІНШІ ЕНТРІ ---
            builder.push("other");
            
            // The near range (0.75 to 1.0) and the far range (0.25 to 0.75) meet at 0.75, so a
            // valid near value is never below a valid far value. With the 16px base given in the
            // text, the defaults come to 16px near and 4px far.
            ICON_SIZE_NEAR = builder
                    .comment("Icon scale multiplier when close to waypoint (1.0 = 16px default size).",
                             "Множник масштабу іконки при наближенні до точки (1.0 = 16px стандартний розмір).")
                    .defineInRange("iconSizeNear", 1.0, 0.75, 1.0);
            ICON_SIZE_FAR = builder
                    .comment("Icon scale multiplier when far from waypoint.",
                             "Множник масштабу іконки при віддаленні від точки.")
                    .defineInRange("iconSizeFar", 0.25, 0.25, 0.75);
            // Whole blocks from 1 to 32, with a default of 3.
            HIDE_WAYPOINT_RADIUS = builder
                    .comment("Radius in blocks within which waypoints are hidden to reduce clutter.",
                             "Радіус в блоках, в межах якого точки приховуються для зменшення захаращення.")
                    .defineInRange("hideWaypointsRadius", 3, 1, 32);
            // Of the booleans in this section, only this one, the in-world toggle and
            // renderWaypointsAboveCompass default to true. The text, through-blocks and size flags
            // default to false.
            TOGGLE_SHOW_WAYPOINTS_IN_COMPASS = builder
                    .comment("Enables toggling the rendering of ALL waypoints on the compass via a hotkey.",
                             "Дозволяє вмикати та вимикати відображення ВСІХ точок на компасі за допомогою гарячої клавіші.")
                    .define("toggleShowWaypointsInCompass", true);
            TOGGLE_SHOW_WAYPOINTS_IN_WORLD = builder
                    .comment("Show waypoints in the world.",
                             "Показувати точки в світі.")
                    .define("toggleShowWaypointsInWorld", true);
            SHOW_TEXT_WAYPOINTS_IN_COMPASS = builder
                    .comment("Show text under waypoints in the compass.",
                             "Показувати текст під точками в компасі.")
                    .define("showTextWaypointsInCompass", false);
            SHOW_TEXT_WAYPOINTS_IN_WORLD = builder
                    .comment("Show text under waypoints in the world.",
                             "Показувати текст під точками в світі.")
                    .define("showTextWaypointsInWorld", false);
            RENDER_WAYPOINTS_ABOVE_COMPASS = builder
                    .comment("Render waypoint icons above compass text and numbers",
                            "Відображати іконки міток над текстом і числовими значеннями компаса")
                    .define("renderWaypointsAboveCompass", true);
            RENDER_THROUGH_BLOCKS = builder
                    .comment("Render waypoints through blocks.",
                             "Чи висвічувати точки за блоками.")
                    .define("renderThroughBlocks", false);
            INCREASE_SIZE_ON_DISTANCE = builder
                    .comment("Increase icon and text size when moving away from the waypoint.",
                             "Чи збільшувати розмір іконки з текстом при віддаленні гравця.")
                    .define("increaseSizeOnDistance", false);
            // Accepts 0.8 to 2.0 with a default of 1.0. The 2.0 in the description is the upper
            // bound enforced here.
            MAX_SCALE_FAR = builder
                    .comment("Maximum size multiplier when player is far away (up to 2.0).",
                            "На скільки максимум збільшувати, якщо гравець далеко від точки.")
                    .defineInRange("maxScaleFar", 1.0, 0.8, 2.0);
            // Defined independently of INCREASE_SIZE_ON_DISTANCE, so the spec itself does not stop
            // both from being true at once.
            FIX_SIZE_ON_DISTANCE = builder
                    .comment("Fix size when moving away (disables shrinking or growing).",
                             "Або при віддаленні гравця від точки фіксувати розмір (ігнорує інші налаштування масштабу).")
                    .define("fixSizeOnDistance", false);
            builder.pop();
            
        }
    }
}
