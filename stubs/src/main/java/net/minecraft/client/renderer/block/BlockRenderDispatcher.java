// Stand-in for BlockRenderDispatcher: records blocks drawn.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    public final List<BlockState> rendered = new ArrayList<>();

    /**
     * Only records the state; no model is drawn.
     */
    public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource out, int light, int overlay) { rendered.add(state); }
}
