// Stand-in for Minecraft's MultiBufferSource (the host, not served): endBatch records each buffered quad.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import host.Drawn;

/**
 * m_109898_ ignores its builder, each m_6299_ call opens a new batch even for a repeated type, and
 * m_109911_ logs quads instead of drawing them.
 */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource();
    }

    class BufferSource implements MultiBufferSource {
        private record Batch(RenderType type, BufferBuilder builder) {
        }

        private final List<Batch> batches = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            Batch batch = new Batch(type, new BufferBuilder());
            batches.add(batch);
            return batch.builder;
        }

        public void m_109911_() {
            for (Batch b : batches) {
                for (int i = 0; i + 3 < b.builder.vertices.size(); i += 4) {
                    Vector3f v = b.builder.vertices.get(i);
                    Drawn.LOG.add(new Drawn("quad", null, v.x, v.y, 0xFFFFFFFF, b.type.texture(), b.type));
                }
            }
            batches.clear();
        }
    }
}
