// Stand-in for MultiBufferSource: vertex sinks.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        /**
         * Returns a fresh consumer that keeps nothing.
         */
        public VertexConsumer getBuffer(RenderType type) { return new VertexConsumer() {}; }
        public void endBatch() {}
        public void endBatch(RenderType type) {}
    }
}
