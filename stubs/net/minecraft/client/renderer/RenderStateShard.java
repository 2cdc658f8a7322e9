// Stand-in for Minecraft's RenderStateShard (the host, not served): named render states.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Shards hold only a name, without Minecraft's setup and clear actions; TextureStateShard ignores
 * blur and mipmap.
 */
public class RenderStateShard {
    protected static final RenderStateShard f_110110_ = new RenderStateShard("no_cull");
    protected static final RenderStateShard f_110111_ = new RenderStateShard("no_depth_test");
    protected static final RenderStateShard f_110113_ = new RenderStateShard("lequal_depth_test");
    protected static final RenderStateShard f_110139_ = new RenderStateShard("translucent_transparency");
    protected static final RenderStateShard f_110152_ = new RenderStateShard("lightmap");
    protected static final RenderStateShard f_110154_ = new RenderStateShard("overlay");
    protected static final RenderStateShard f_173066_ = new RenderStateShard("rendertype_entity_translucent_shader");

    protected final String name;

    public RenderStateShard(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class TextureStateShard extends RenderStateShard {
        final ResourceLocation texture;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture");
            this.texture = texture;
        }
    }
}
