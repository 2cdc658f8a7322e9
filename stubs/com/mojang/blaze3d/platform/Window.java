// Stand-in for Minecraft's window (the host, not served): only its GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    public int width;
    public int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_85445_() {
        return width;
    }
}
