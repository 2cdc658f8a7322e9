/*
 * Declares the common Forge config in the same way as the client spec: constructing CommonConfig
 * against the static builder defines every value, and the static block then builds SPEC from it.
 * The sections cover on/off switches for personal, death and bed waypoints, each with its own
 * render-distance bound, plus an optional item requirement for the compass overlay and
 * per-dimension blacklists stored as lists of ID strings.
 */
package ua.tordaro.echoesofadventure_compass.config;

import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class Common {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    public static final CommonConfig COMMON = new CommonConfig(BUILDER);

    static {
        // SPEC is built only after COMMON's constructor has run, because static initialisers
        // execute top to bottom. Swapping the order would give a spec that lacks all of these
        // values.
        SPEC = BUILDER.build();
    }

    /**
     * Each handle is final and is assigned exactly once in the constructor. Callers read the
     * current value with get().
     */
    public static class CommonConfig {
        public final ForgeConfigSpec.BooleanValue ENABLE_WAYPOINTS;
        public final ForgeConfigSpec.BooleanValue ENABLE_DEATH_WAYPOINTS;
        public final ForgeConfigSpec.BooleanValue ENABLE_BED_WAYPOINT;
        public final ForgeConfigSpec.BooleanValue REQUIRED_ITEM;
        public final ForgeConfigSpec.ConfigValue<String> REQUIRED_ITEM_ID;
        public final ForgeConfigSpec.BooleanValue MULTIPLY_DEATH_WAYPOINTS;
        public final ForgeConfigSpec.IntValue MAX_RENDER_DISTANCE_CUSTOM_WAYPOINTS;
        public final ForgeConfigSpec.IntValue MAX_RENDER_DISTANCE_BED_WAYPOINT;
        public final ForgeConfigSpec.IntValue MAX_RENDER_DISTANCE_DEATH_WAYPOINTS;

        public final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST_DIMENSION;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST_CUSTOM_WAYPOINTS;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST_DEATH_WAYPOINTS;
        
        CommonConfig(ForgeConfigSpec.Builder builder) {
            // --- ЕНТРІ ДЛЯ КОМПАСА ---
            builder.push("compass");

            // Pushed and popped with no definitions between, so this section contributes no
            // entries.
            builder.pop();

            // --- ЕНТРІ ДЛЯ ТОЧОК ---
            builder.push("compass.waypoints");
            ENABLE_WAYPOINTS = builder
                    .comment("Allow personal waypoints to render on compass.",
                             "Дозволити відображення особистих точок на компасі.")
                    .define("enableWaypoints", true);
            // Defaults to 512 blocks, bounded 64 to 640000. The death and bed distances below use
            // the same bounds with a default of 1024, so custom waypoints start with half their
            // default reach.
            MAX_RENDER_DISTANCE_CUSTOM_WAYPOINTS = builder.comment("Maximum render distance in blocks for custom waypoints.",
                    "Максимальна відстань відображення в блоках для користувацьких точок.").defineInRange("maxRenderDistanceCustomWaypoints", 512, 64, 640000);
            builder.pop();

            // --- ЕНТРІ ДЛЯ ПРЕДМЕТІВ ---
            builder.push("item");
            // Defaults to false. The item ID below is a separate entry and keeps its value even
            // while this is off.
            REQUIRED_ITEM = builder
                    .comment("Do I need to have an item in my inventory to display the compass overlay?",
                             "Чи потрібно мати предмет в інвентарю, щоб відобразити оверлей компасу?")
                    .define("requiredItem", false);
            // A plain define with a String default, so any string passes validation. Nothing here
            // checks that the value names a registered item.
            REQUIRED_ITEM_ID = builder
                    .comment("What item should be in the inventory.",
                             "Який предмет має бути в інвентарі.")
                    .define("requiredItemId", "minecraft:compass");
            builder.pop();

            // --- ЕНТРІ ДЛЯ ТОЧОК СМЕРТІ ---
            builder.push("deaths");
            // The two death toggles are independent booleans: creating markers defaults to on, and
            // keeping several markers defaults to off.
            ENABLE_DEATH_WAYPOINTS = builder
                    .comment("Automatically create a death waypoint when player dies.",
                             "Автоматично створювати точку смерті, коли гравець помирає.")
                    .define("enableDeathWaypoints", true);
            MULTIPLY_DEATH_WAYPOINTS = builder
                    .comment("Enable multiple death markers instead of replacing the old one.",
                             "Увімкнути множинні маркери смерті замість заміни старого.")
                    .define("multiplyDeathMarkers", false);
            MAX_RENDER_DISTANCE_DEATH_WAYPOINTS = builder.comment("Maximum render distance in blocks for death waypoints.",
                    "Максимальна відстань відображення в блоках для маркерів смерті.").defineInRange("maxRenderDistanceDeathWaypoints", 1024, 64, 640000);
            builder.pop();

            // --- ЕНТРІ ДЛЯ ТОЧКИ ЛІЖКА ---
            builder.push("bed");
            ENABLE_BED_WAYPOINT = builder
                    .comment("Automatically add a waypoint at player's respawn bed location.",
                             "Автоматично додавати точку на місці ліжка відродження гравця.")
                    .define("enableBedWaypoint", true);
            MAX_RENDER_DISTANCE_BED_WAYPOINT = builder.comment("Maximum render distance in blocks for bed waypoint.",
                    "Максимальна відстань відображення в блоках для точки ліжка.").defineInRange("maxRenderDistanceBedWaypoint", 1024, 64, 640000);
            builder.pop();

            // --- БЛЕК ЛІСТИ ---
            builder.push("blacklists");
            // With the empty-list default, no dimension is blacklisted until one is added. Entries
            // are free-form strings and are not checked against loaded dimensions.
            BLACKLIST_DIMENSION = builder.
                comment("List of dimension IDs where compass rendering is disabled. Example: [\"minecraft:the_nether\", \"minecraft:the_end\"]",
                        "Список ID вимірів, де відображення компаса вимкнено. Приклад: [\"minecraft:the_nether\", \"minecraft:the_end\"]")
                .defineList("blacklistDimension", Collections.emptyList(), o -> {
                    return o instanceof String;
                });
            
            // Kept separate from the dimension blacklist, so a dimension can appear in one list
            // without the other.
            BLACKLIST_CUSTOM_WAYPOINTS = builder.
                    comment("List of dimension IDs where custom waypoints are disabled. Example: [\"minecraft:the_nether\"]",
                            "Список ID вимірів, де користувацькі точки вимкнено. Приклад: [\"minecraft:the_nether\"]")
                    .defineList("blacklistCustomWaypoints", Collections.emptyList(), o -> {
                        return o instanceof String;
                    });

            // Uses the same String-only element check as the two lists above, and likewise starts
            // empty.
            BLACKLIST_DEATH_WAYPOINTS = builder.
                    comment("List of dimension IDs where death waypoints are disabled. Example: [\"minecraft:the_nether\"]",
                            "Список ID вимірів, де точки смерті вимкнено. Приклад: [\"minecraft:the_nether\"]")
                    .defineList("blacklistDeathWaypoints", Collections.emptyList(), o -> {
                        return o instanceof String;
                    });
            builder.pop();
            
        }

    }
}
