// Stand-in for Minecraft's EditBox (the host, not served): a click focuses it, typing appends, backspace deletes.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft's edit box, it has no cursor or selection: typed characters go unfiltered onto
 * the end, and backspace is the only key it handles.
 */
public class EditBox extends AbstractWidget {
    public static final int KEY_BACKSPACE = 259;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        m_94144_(value);
    }

    public void m_94144_(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public boolean charTyped(char c) {
        if (!focused) return false;
        m_94144_(value + c);
        return true;
    }

    @Override
    public boolean keyPressed(int key) {
        if (!focused || key != KEY_BACKSPACE || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        gg.m_280509_(x, y, x + width, y + height, 0xFF000000);
        gg.record("text", value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, null, this);
    }
}
