// Stand-in for Minecraft's VertexFormat (the host, not served).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        QUADS
    }
}
