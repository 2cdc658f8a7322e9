// Stand-in for Minecraft's RenderSystem (the host, not served): only the depth state, kept as flags.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static boolean depthTest = true;
    public static boolean depthMask = true;

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }
}
