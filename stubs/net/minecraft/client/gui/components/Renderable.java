// Stand-in for Minecraft's GUI (the host, not served).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTick);
}
