// Stand-in for Minecraft's GUI (the host, not served): mouse and keyboard input, ignored unless overridden.
package net.minecraft.client.gui.components.events;

/**
 * Every handler declines by default; keyPressed and charTyped take no scan code or modifiers,
 * unlike Minecraft's.
 */
public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    default boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    default boolean keyPressed(int key) {
        return false;
    }

    default boolean charTyped(char c) {
        return false;
    }

    default void setFocused(boolean focused) {
    }
}
