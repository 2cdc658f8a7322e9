// Stand-in for Minecraft's tab list (the host, not served); the mod's mixin reads its private field.
package net.minecraft.client.gui.components;

public class PlayerTabOverlay {
    private boolean f_94524_;

    public void setVisible(boolean visible) {
        this.f_94524_ = visible;
    }
}
