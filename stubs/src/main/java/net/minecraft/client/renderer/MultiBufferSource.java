// Stand-in for Minecraft's MultiBufferSource: hands out a vertex sink per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private static final VertexConsumer SINK = new VertexConsumer() {};

        @Override
        public VertexConsumer getBuffer(RenderType type) { return SINK; }
        public void endBatch() {}
        public void endBatch(RenderType type) {}
    }
}
