package ua.tordaro.echoesofadventure_compass.config;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;

/**
 * Central configuration access class for the mod.
 * <p>
 * This class provides static getters to all configuration values
 * from {@link Client.ClientConfig}, {@link Common.CommonConfig} and {@link Server.ServerConfig},
 * as well as utility methods related to waypoint dimension blacklists
 * and item requirements.
 * </p>
 */
public class Config {

    /**
     * Configuration instance for client side
     */
    public static Client.ClientConfig CLIENT = Client.CLIENT;

    /**
     * Configuration instance for common side
     */
    public static Common.CommonConfig COMMON = Common.COMMON;

    /**
     * Configuration instance for server side
     */
    public static Server.ServerConfig SERVER = Server.SERVER;

    /**
     * Indicates whether the server has the mod installed.
     * <p>
     * This is tracked to conditionally enable mod features requiring server-side support.
     * </p>
     */
    private static Boolean isModOnServer = false;

    /**
     * Returns whether the mod is installed and active on the server.
     *
     * @return {@code true} if the mod is present on the server; {@code false} otherwise
     */
    public static boolean isModOnServer() {
        return isModOnServer != null && isModOnServer;
    }

    /**
     * Sets whether the mod is detected on the server.
     *
     * @param value Whether the mod is present on the server
     */
    public static void setModOnServer(boolean value) {
        isModOnServer = value;
    }

    /**
     * Resets the mod presence check status.
     */
    public static void resetModOnServerCheck() {
        isModOnServer = false;
    }

    /**
     * Checks whether a specific waypoint type is enabled in the configuration.
     *
     * @param type the waypoint type to check
     * @return {@code true} if the waypoint type is enabled; {@code false} otherwise
     */
    public static boolean isWaypointTypeEnabled(Waypoint.Type type) {
        return switch (type) {
            case DEATH -> COMMON.ENABLE_DEATH_WAYPOINTS.get();
            case CUSTOM -> COMMON.ENABLE_WAYPOINTS.get();
            case BED -> COMMON.ENABLE_BED_WAYPOINT.get();
            case GLOBAL -> isModOnServer() && SERVER.ENABLE_GLOBAL_WAYPOINTS.get();
            case TEAM -> isModOnServer() && SERVER.ENABLE_TEAM_ICONS.get();
        };
    }

    /**
     * Gets the maximum render distance for a specific waypoint type.
     *
     * @param type the waypoint type
     * @return the maximum distance the waypoint should be rendered at, in blocks
     */
    public static int getMaxDistance(Waypoint.Type type) {
        return switch (type) {
            case DEATH -> COMMON.MAX_RENDER_DISTANCE_DEATH_WAYPOINTS.get();
            case CUSTOM -> COMMON.MAX_RENDER_DISTANCE_CUSTOM_WAYPOINTS.get();
            case BED -> COMMON.MAX_RENDER_DISTANCE_BED_WAYPOINT.get();
            case GLOBAL -> isModOnServer() ? SERVER.MAX_RENDER_DISTANCE_GLOBAL_WAYPOINTS.get() : 1024;
            case TEAM -> isModOnServer() ? SERVER.MAX_RENDER_DISTANCE_TEAM_ICON.get() : 64;
        };
    }

    /**
     * Checks if a dimension is in the general blacklist from the common configuration.
     *
     * @param dimensionId the ID of the dimension to check
     * @return {@code true} if the dimension is blacklisted
     */
    public static boolean isInDimensionBlacklist(String dimensionId) {
        List<? extends String> blacklist = COMMON.BLACKLIST_DIMENSION.get();
        return blacklist.contains(dimensionId);
    }

    /**
     * Checks if a specific waypoint type is not blacklisted in the given dimension.
     *
     * @param type the waypoint type to check
     * @param dimensionId the dimension ID
     * @return {@code true} if the waypoint type is allowed in the given dimension
     */
    public static boolean isWaypointTypeAllowedInDimension(Waypoint.Type type, String dimensionId) {
        List<? extends String> blacklist = switch (type) {
            case DEATH -> COMMON.BLACKLIST_DEATH_WAYPOINTS.get();
            case CUSTOM -> COMMON.BLACKLIST_CUSTOM_WAYPOINTS.get();
            case GLOBAL -> isModOnServer() ? SERVER.BLACKLIST_GLOBAL_WAYPOINTS.get() : List.of();
            case TEAM -> isModOnServer() ? SERVER.BLACKLIST_TEAM_ICONS.get() : List.of();
            default -> List.of();
        };
        return !blacklist.contains(dimensionId);
    }

    /**
     * Returns whether waypoints should be shown in the compass.
     *
     * @return {@code true} if waypoints are enabled on compass
     */
    public static boolean isShowWaypointsInCompass() {
        return CLIENT.TOGGLE_SHOW_WAYPOINTS_IN_COMPASS.get();
    }

    /**
     * Returns whether waypoints should be shown in the world.
     *
     * @return {@code true} if waypoints are enabled on world
     */
    public static boolean isShowWaypointsInWorld() {
        return CLIENT.TOGGLE_SHOW_WAYPOINTS_IN_WORLD.get();
    }

    /**
     * Returns whether the waypoint names should be shown in the compass.
     *
     * @return {@code true} if waypoints text are enabled on compass
     */
    public static boolean isShowTextWaypointsInCompass() {
        return CLIENT.SHOW_TEXT_WAYPOINTS_IN_COMPASS.get();
    }

    /**
     * Returns whether the waypoint names should be shown in the world.
     *
     * @return {@code true} if waypoints text are enabled on world
     */
    public static boolean isShowTextWaypointsInWorld() {
        return CLIENT.SHOW_TEXT_WAYPOINTS_IN_WORLD.get();
    }

    /**
     * Toggles the visibility state of waypoints in the compass UI.
     * <p>
     * Only the on-screen compass display is affected; world waypoints are unaffected.
     * </p>
     */
    public static void toggleShowWaypointsInCompass() {
        CLIENT.TOGGLE_SHOW_WAYPOINTS_IN_COMPASS.set(!isShowWaypointsInCompass());
    }

    /**
     * Toggles the visibility state of waypoints in the world.
     * <p>
     * Only the in-world display is affected; compass waypoints are unaffected.
     * </p>
     */
    public static void toggleShowWaypointsInWorld() {
        CLIENT.TOGGLE_SHOW_WAYPOINTS_IN_WORLD.set(!isShowWaypointsInWorld());
    }

    /**
     * Checks if waypoints should be rendered above the compass.
     *
     * @return {@code true} if waypoints should be rendered above the compass
     */
    public static boolean getRenderWaypointsAboveCompass() {
        return CLIENT.RENDER_WAYPOINTS_ABOVE_COMPASS.get();
    }

    /**
     * Whether waypoints should be rendered through blocks in the world.
     *
     * @return {@code true} if waypoints are visible through blocks
     */
    public static boolean isRenderThroughBlocks() {
        return CLIENT.RENDER_THROUGH_BLOCKS.get();
    }

    /**
     * Whether waypoint icons should increase in size as the distance to them grows.
     *
     * @return {@code true} if icon size should increase with distance
     */
    public static boolean isIncreaseSizeOnDistance() {
        return CLIENT.INCREASE_SIZE_ON_DISTANCE.get();
    }

    /**
     * Returns the maximum scale multiplier for distant waypoints,
     * if dynamic scaling with distance is enabled.
     *
     * @return the maximum scale factor
     */
    public static float getMaxScaleFar() {
        return CLIENT.MAX_SCALE_FAR.get().floatValue();
    }

    /**
     * Whether waypoint icons should remain fixed in size regardless of distance.
     *
     * @return {@code true} if icon size should remain constant
     */
    public static boolean isFixSizeOnDistance() {
        return CLIENT.FIX_SIZE_ON_DISTANCE.get();
    }

    /**
     * Whether the required item setting is enabled.
     *
     * @return {@code true} if the item requirement is enabled
     */
    public static boolean isRequiredItem() {
        return COMMON.REQUIRED_ITEM.get();
    }

    /**
     * The ID of the required item.
     *
     * @return the item ID string
     */
    public static String getRequiredItemId() {
        return COMMON.REQUIRED_ITEM_ID.get();
    }

    /**
     * Parsed ResourceLocation for the required item ID.
     */
    private static ResourceLocation locationItem;

    /**
     * Item instance looked up from the required item ID.
     */
    private static Item requiredItem;

    /**
     * Returns the cached required item, looked up again when the configured ID changes.
     *
     * @return the Item instance
     */
    public static Item getRequiredItem() {
        ResourceLocation location = new ResourceLocation(getRequiredItemId());
        if (!location.equals(locationItem)) {
            locationItem = location;
            requiredItem = ForgeRegistries.ITEMS.getValue(location);
        }
        return requiredItem;
    }
}
