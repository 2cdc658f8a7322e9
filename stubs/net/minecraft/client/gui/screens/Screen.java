// Stand-in for Minecraft's Screen (the host, not served): widgets, the click handed to the one under the mouse,
// focus, dragging, typing and Esc.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * Hands input to its widgets and keeps track of the focused one, without Minecraft's Tab and arrow
 * navigation.
 */
public abstract class Screen implements GuiEventListener, Renderable {
    public static final int KEY_ESCAPE = 256;

    protected final Component f_96539_;
    public Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    // Opening a screen (again) clears its widgets and runs init
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : renderables) r.m_88315_(gg, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // One flat fill takes the place of Minecraft's background, which draws a gradient over a
        // world and a textured backdrop otherwise.
        gg.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : new ArrayList<>(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                if (focused != null && focused != child) focused.setFocused(false);
                focused = child;
                child.setFocused(true);
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        dragging = false;
        return children.stream().filter(c -> c.isMouseOver(mouseX, mouseY)).anyMatch(c -> c.m_6348_(mouseX, mouseY, button));
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) {
        return children.stream().filter(c -> c.isMouseOver(mouseX, mouseY)).anyMatch(c -> c.m_6050_(mouseX, mouseY, scrollX, scrollY));
    }

    @Override
    public boolean keyPressed(int key) {
        // Esc always closes here, even when m_7043_ returns false; Minecraft closes only when it
        // returns true.
        if (key == KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return focused != null && focused.keyPressed(key);
    }

    @Override
    public boolean charTyped(char c) {
        return focused != null && focused.charTyped(c);
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }
}
