// Stand-in for Minecraft's Font (the host, not served): a fixed width a character; drawn text is recorded.
package net.minecraft.client.gui;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import host.Drawn;
import net.minecraft.client.renderer.MultiBufferSource;

public class Font {
    public static final int CHAR_WIDTH = 6;

    // Formatting codes (§x) take no room
    public int m_92895_(String text) {
        return text.replaceAll("\u00A7.", "").length() * CHAR_WIDTH;
    }

    public String m_92834_(String text, int width) {
        int n = 0;
        while (n < text.length() && m_92895_(text.substring(0, n + 1)) <= width) n++;
        return text.substring(0, n);
    }

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                         MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        Vector3f p = matrix.transformPosition(new Vector3f(x, y, 0));
        Drawn.LOG.add(new Drawn("text", text, p.x, p.y, color, null, mode));
        return (int) x + m_92895_(text);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
