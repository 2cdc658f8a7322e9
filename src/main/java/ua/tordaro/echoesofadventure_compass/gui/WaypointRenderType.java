/*
 * Builds the render type for icons drawn in the world. It extends RenderType to reach the
 * protected state shards and factory, and its private constructor only satisfies the superclass.
 * getIconType is called once per icon per frame and returns a new quad type named waypoint_icon.
 */
package ua.tordaro.echoesofadventure_compass.gui;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class WaypointRenderType extends RenderType {
    private WaypointRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    public static RenderType getIconType(ResourceLocation texture, boolean seeThrough) {
        // Only the depth-test shard depends on input: seeThrough picks between two of them, and
        // every other shard is fixed for all textures.
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(f_173066_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(f_110139_)
                .m_110661_(f_110110_)
                .m_110671_(f_110152_)
                .m_110677_(f_110154_)
                .m_110663_(seeThrough ? f_110111_ : f_110113_)
                .m_110691_(false);
        return m_173215_("waypoint_icon", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true,
                state);
    }
}
