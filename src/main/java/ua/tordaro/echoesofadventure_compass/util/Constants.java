/*
 * Shared identifiers, the mod's logger, the texture locations that IconManager falls back to for
 * its question, bed and death icons, and the compass background texture.
 */
package ua.tordaro.echoesofadventure_compass.util;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public class Constants {
    public static final String CORE_MOD_ID = "echoesofadventure";
    /**
     * Namespace for this mod's own textures below and for the waypoints/icons.json config that
     * IconManager reads from every pack.
     */
    public static final String MOD_ID = "echoesofadventure_compass";
    public static final Logger LOGGER = LogUtils.getLogger();

    //WAYPOINT ICONS
    public static final ResourceLocation DEATH_ICON = new ResourceLocation("minecraft", "textures/particle/soul_8.png");
    public static final ResourceLocation BED_ICON = new ResourceLocation(MOD_ID, "waypoints/icons/bed_icon.png");
    public static final ResourceLocation QUESTION_ICON = new ResourceLocation(MOD_ID, "textures/gui/icons/question_icon.png");


    //BACKGROUNDS
    public static final ResourceLocation COMPASS_BACKGROUND = new ResourceLocation(MOD_ID, "textures/gui/compass_background.png");
}
