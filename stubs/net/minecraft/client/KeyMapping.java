// Stand-in for Minecraft's KeyMapping (the host, not served): held down, and presses counted until consumed.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean m_90857_() {
        return isDown;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public void setDown(boolean down) {
        this.isDown = down;
    }

    public void click() {
        clickCount++;
    }
}
