// Stand-in for Minecraft's DefaultVertexFormat (the host, not served).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85812_ = new VertexFormat();
}
