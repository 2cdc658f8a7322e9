/*
 * Declares four client key mappings for the waypoint features, each unbound by default and grouped
 * under one controls category.
 */
package ua.tordaro.echoesofadventure_compass.util;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public final class Keybinds {
    /**
     * These strings are translation keys: the category names the group in the controls screen, and
     * each KEY_ string labels one mapping.
     */
    public static final String KEY_CATEGORY = "key.category.echoesofadventure_compass.title";
    public static final String KEY_OPEN_WAYPOINTS = "key.echoesofadventure_compass.open_waypoints";
    public static final String KEY_CREATE_WAYPOINT = "key.echoesofadventure_compass.create_waypoint";
    public static final String KEY_TOGGLE_SHOW_WAYPOINTS_IN_COMPASS = "key.echoesofadventure_compass.toggle_show_waypoints_in_compass";
    public static final String KEY_TOGGLE_SHOW_WAYPOINTS_IN_WORLD = "key.echoesofadventure_compass.toggle_show_waypoints_in_world";

    /**
     * GLFW_KEY_UNKNOWN leaves the key unbound, so the player has to assign a key before the
     * mapping can be pressed.
     */
    public static final KeyMapping OPEN_WAYPOINTS_KEY = new KeyMapping(
            KEY_OPEN_WAYPOINTS,
            GLFW.GLFW_KEY_UNKNOWN,
            KEY_CATEGORY
    );

    public static final KeyMapping CREATE_WAYPOINT = new KeyMapping(
            KEY_CREATE_WAYPOINT,
            GLFW.GLFW_KEY_UNKNOWN,
            KEY_CATEGORY
    );

    public static final KeyMapping TOGGLE_SHOW_WAYPOINTS_IN_COMPASS = new KeyMapping(
            KEY_TOGGLE_SHOW_WAYPOINTS_IN_COMPASS,
            GLFW.GLFW_KEY_UNKNOWN,
            KEY_CATEGORY
    );

    public static final KeyMapping TOGGLE_SHOW_WAYPOINTS_IN_WORLD = new KeyMapping(
            KEY_TOGGLE_SHOW_WAYPOINTS_IN_WORLD,
            GLFW.GLFW_KEY_UNKNOWN,
            KEY_CATEGORY
    );
}
