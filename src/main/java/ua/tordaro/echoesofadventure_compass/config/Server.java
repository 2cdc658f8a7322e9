/*
 * Declares the server-side compass settings and builds them into one ForgeConfigSpec: switches for
 * global waypoints and team icons, render-distance limits for each, and per-dimension blacklists.
 * The static block first fills BUILDER through the ServerConfig constructor and only then calls
 * build, so every value is defined before the spec exists. Other code reads the settings through
 * SERVER once SPEC is registered and loaded.
 */
package ua.tordaro.echoesofadventure_compass.config;

import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class Server {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ServerConfig SERVER;
    static {
        // Initialize server config
        SERVER = new ServerConfig(BUILDER);
        // Must run after the ServerConfig constructor, because values defined on BUILDER after
        // build would not be part of SPEC.
        SPEC = BUILDER.build();
    }

    public static class ServerConfig {
        public final ForgeConfigSpec.BooleanValue ENABLE_GLOBAL_WAYPOINTS;
        public final ForgeConfigSpec.BooleanValue ENABLE_TEAM_ICONS;
        public final ForgeConfigSpec.IntValue MAX_RENDER_DISTANCE_GLOBAL_WAYPOINTS;
        public final ForgeConfigSpec.IntValue MAX_RENDER_DISTANCE_TEAM_ICON;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST_GLOBAL_WAYPOINTS;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST_TEAM_ICONS;

        /**
         * Each push opens a named section for the values defined after it, and each pop closes the
         * latest one, so the push and pop calls must stay paired.
         */
        ServerConfig(ForgeConfigSpec.Builder builder)
        {
            builder.push("compass");
            builder.pop();
            builder.push("compass.global_waypoints");
            ENABLE_GLOBAL_WAYPOINTS = builder
                    .comment("Enable global waypoints visible to all players. [Only Operators can manage global waypoints]",
                            "Увімкнути глобальні точки, видимі для всіх гравців. [Керувати глобальними точками можуть лише Оператори]")
                    .define("enableGlobalWaypoints", true);
            // Allowed range is 64 to 640000 blocks, with a default of 1024.
            MAX_RENDER_DISTANCE_GLOBAL_WAYPOINTS = builder
                    .comment("Maximum render distance in blocks for global waypoints.",
                            "Максимальна відстань відображення в блоках для глобальних точок.")
                    .defineInRange("maxRenderDistanceGlobalWaypoints", 1024, 64, 640000);
            builder.pop();
            builder.push("team");
            ENABLE_TEAM_ICONS = builder
                    .comment("Render vanilla team player icons on compass.",
                            "Відображати іконки гравців з команди на компасі.")
                    .define("enableTeamIcons", true);
            // The default equals the minimum, so team icons start at the shortest allowed distance
            // of 64 blocks.
            MAX_RENDER_DISTANCE_TEAM_ICON = builder
                    .comment("Maximum render distance in blocks for team member icons.",
                            "Максимальна відстань відображення в блоках для іконок членів команди.")
                    .defineInRange("maxRenderDistanceTeamIcon", 64, 64, 640000);
            builder.pop();
            builder.push("blacklists");
            // The validator accepts only String entries. The empty default means no dimension is
            // blacklisted until a dimension ID is added.
            BLACKLIST_GLOBAL_WAYPOINTS = builder
                    .comment("List of dimension IDs where global waypoints are disabled. Example: [\"minecraft:the_end\"]",
                            "Список ID вимірів, де глобальні точки вимкнено. Приклад: [\"minecraft:the_end\"]")
                    .defineList("blacklistGlobalWaypoints", Collections.emptyList(),
                            obj -> obj instanceof String);
            BLACKLIST_TEAM_ICONS = builder
                    .comment("List of dimension IDs where team member icons are disabled. Example: [\"minecraft:the_end\"]",
                            "Список ID вимірів, де іконки членів команди вимкнено. Приклад: [\"minecraft:the_end\"]")
                    .defineList("blacklistTeamIcons", Collections.emptyList(),
                            obj -> obj instanceof String);
            builder.pop();
        }
    }
}
