// Stand-in for Minecraft's GuiGraphics (the host, not served): records what is drawn, at its pose-transformed place.
package net.minecraft.client.gui;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import host.Drawn;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void record(String kind, String text, float x, float y, int color, ResourceLocation texture, Object detail) {
        Vector3f p = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
        Drawn.LOG.add(new Drawn(kind, text, p.x, p.y, color, texture, detail));
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        record("blit", null, x, y, 0xFFFFFFFF, texture, width + "x" + height);
    }

    /**
     * Corners are not reordered, so a reversed pair records a negative size, where the game swaps
     * them.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record("fill", null, x1, y1, color, null, (x2 - x1) + "x" + (y2 - y1));
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    /**
     * The shadow flag is ignored, where the game also draws a darker shadow copy.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y, color, null, null);
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280488_(font, text, x - font.m_92895_(text) / 2, y, color);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280137_(font, text.getString(), x, y, color);
    }

    // Clipping is not simulated
    public void m_280588_(int x1, int y1, int x2, int y2) {
    }

    public void m_280618_() {
    }
}
