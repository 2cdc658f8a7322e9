/*
 * Draws one waypoint marker on the compass strip, centred on the given x. Team waypoints show the
 * owner's face. Other waypoints show their icon, plus a small coloured name label when labels are
 * enabled and the marker is near the strip centre.
 */
package ua.tordaro.echoesofadventure_compass.gui.renderer;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.resources.ResourceLocation;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.enums.Colors;
import ua.tordaro.echoesofadventure_compass.util.IconManager;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;

public class WaypointRenderer {

    public static void draw(GuiGraphics gg, Waypoint w, float x, int y, float scale, int centerX) {
        // Icons are 16 px at scale 1; with scale 1.5 and x 100, size is 24 and renderX is 88,
        // which centres the icon on x.
        int size = (int) (16 * scale);
        int renderX = (int) (x - size / 2f);

        if (w.type == Waypoint.Type.TEAM) {
            renderPlayerFace(gg, w.ownerUUID, renderX, y, size);
        } else {
            IconManager.WaypointIcon icon = IconManager.getIcon(w.iconId);
            Font font = Minecraft.m_91087_().f_91062_;
            int nameWidth = font.m_92895_(w.name);
            
            gg.m_280163_(icon.texture, renderX, y, 0f, 0f, size, size, size, size);

            if (!Config.isShowTextWaypointsInCompass())
                return;

            // Labels appear only within 50 px of the centre, a narrower band than the 125 px that
            // CompassHud allows for icons.
            if (Math.abs(x - centerX) > 50)
                return;

            gg.m_280168_().m_85836_();
            // z 100 draws the label over the icons, and its y is fixed rather than taken from the
            // y parameter; after the 0.55 scale, y 30 lands 16.5 px below the translated origin at
            // 3.
            gg.m_280168_().m_252880_(x, 3f, 100.0f);
            float scaleText = 0.55f;
            gg.m_280168_().m_85841_(scaleText, scaleText, 1.0f);

            gg.m_280056_(font, w.name, -nameWidth / 2, 30, Colors.getByIndex(w.colorIndex).argb, true);
            gg.m_280168_().m_85849_();
        }
    }

    private static void renderPlayerFace(GuiGraphics gg, UUID uuid, int x, int y, int size) {
        Minecraft mc = Minecraft.m_91087_();

        // Without a connection, or without a player entry for the UUID, a blue square of the
        // icon's size is drawn instead of the face.
        if (mc.m_91403_() != null) {
            PlayerInfo info = mc.m_91403_().m_104949_(uuid);

            if (info != null) {
                ResourceLocation skin = info.m_293823_().f_290339_();
                PlayerFaceRenderer.m_280354_(gg, skin, x, y, size);
                return;
            }
        }

        gg.m_280509_(x, y, x + size, y + size, Colors.BLUE.argb);
    }
}
