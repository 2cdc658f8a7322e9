// Stand-in for Minecraft's PlayerFaceRenderer (the host, not served): records the face drawn.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class PlayerFaceRenderer {
    public static void m_280354_(GuiGraphics gg, ResourceLocation skin, int x, int y, int size) {
        gg.record("face", null, x, y, 0xFFFFFFFF, skin, size + "x" + size);
    }
}
