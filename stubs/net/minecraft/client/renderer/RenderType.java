// Stand-in for Minecraft's RenderType (the host, not served): a name and its composite state.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

/**
 * Keeps only a name and composite state; vertex format, mode, buffer size and the outline flag are
 * accepted but dropped, unlike Minecraft's.
 */
public class RenderType extends RenderStateShard {
    private final CompositeState state;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                      boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        // Drops every argument but the name, so this type has no state and texture() gives null.
        this(name, null);
    }

    private RenderType(String name, CompositeState state) {
        super(name);
        this.state = state;
    }

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                       boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, state);
    }

    public CompositeState state() {
        return state;
    }

    public ResourceLocation texture() {
        return state != null && state.texture instanceof TextureStateShard t ? t.texture : null;
    }

    public static final class CompositeState {
        public final RenderStateShard shader, texture, transparency, cull, lightmap, overlay, depthTest;

        private CompositeState(CompositeStateBuilder b) {
            shader = b.shader;
            texture = b.texture;
            transparency = b.transparency;
            cull = b.cull;
            lightmap = b.lightmap;
            overlay = b.overlay;
            depthTest = b.depthTest;
        }

        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        public static class CompositeStateBuilder {
            private RenderStateShard shader, texture, transparency, cull, lightmap, overlay, depthTest;

            public CompositeStateBuilder m_173292_(RenderStateShard s) {
                shader = s;
                return this;
            }

            public CompositeStateBuilder m_173290_(RenderStateShard s) {
                texture = s;
                return this;
            }

            public CompositeStateBuilder m_110685_(RenderStateShard s) {
                transparency = s;
                return this;
            }

            public CompositeStateBuilder m_110661_(RenderStateShard s) {
                cull = s;
                return this;
            }

            public CompositeStateBuilder m_110671_(RenderStateShard s) {
                lightmap = s;
                return this;
            }

            public CompositeStateBuilder m_110677_(RenderStateShard s) {
                overlay = s;
                return this;
            }

            public CompositeStateBuilder m_110663_(RenderStateShard s) {
                depthTest = s;
                return this;
            }

            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(this);
            }
        }
    }
}
