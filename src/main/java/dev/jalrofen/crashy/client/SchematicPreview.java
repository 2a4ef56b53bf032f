package dev.jalrofen.crashy.client;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.structure.StructureData;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Draws a {@link StructureData} as a slowly spinning 3D model.
 */
public final class SchematicPreview {

    /** Most blocks a preview draws. */
    private static final int MAX_DRAWN = 1500;

    /** Tilt the model away from dead-on, or every schematic reads as a flat hexagon. */
    private static final float PITCH = 28f;

    /** Degrees per second. */
    private static final float SPIN_RATE = 22f;

    private SchematicPreview() {}

    /** Reduces the structure to its outer shell, sampled down to at most {@link #MAX_DRAWN} blocks. */
    public static StructureData prepare(StructureData data) {
        // Only the outer shell is kept, then sampled, so the preview never draws more than
        // MAX_DRAWN blocks however large the structure is.
        return data.isEmpty() ? StructureData.EMPTY : data.shell().sampled(MAX_DRAWN);
    }

    /**
     * Draw one block, ticking a block off the list if its model throws.
     *
     * <p>A single broken block model would otherwise crash the whole render call: here the failure
     * is contained to the block, not the screen.
     *
     * <p>Callers run this in a loop over many blocks, so a broken model is only logged once rather
     * than every frame.
     */
    public static void drawBlock(BlockRenderDispatcher blocks, BlockState state, PoseStack pose,
            MultiBufferSource buffers) {
        // Only states with a MODEL render shape are drawn. A state that has thrown once is skipped
        // from then on, so its warning is logged once per state rather than every frame.
        if (state.getRenderShape() != RenderShape.MODEL || UNRENDERABLE.contains(state)) {
            return;
        }
        try {
            blocks.renderSingleBlock(state, pose, buffers, LightTexture.FULL_BRIGHT,
                    OverlayTexture.NO_OVERLAY);
        } catch (RuntimeException e) {
            UNRENDERABLE.add(state);
            Crashy.LOGGER.warn("Leaving {} out of schematic previews: its model would not render", state, e);
        }
    }

    /** Block states whose models threw while rendering, compared by identity. */
    private static final Set<BlockState> UNRENDERABLE =
            Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * @param side the screen-space edge to fit the model into
     */
    public static void render(GuiGraphics graphics, StructureData data, int x, int y, int side) {
        if (data.isEmpty()) {
            return;
        }
        Vec3i size = data.dimensions();
        BlockPos min = data.min();
        // At least 1, so scale never divides by zero. Example: a 10x4x6 structure in a 96-pixel
        // square gives extent 10 and scale 96 / 17, about 5.65.
        float extent = Math.max(1, Math.max(size.getX(), Math.max(size.getY(), size.getZ())));
        // Allow for a square footprint spun to its diagonal plus a margin: under-filling the
        // square is harmless, clipping a corner is not.
        float scale = side / (extent * 1.7f);
        // 360000 ms is 360 s, and 360 s at 22 degrees per second is 7920 degrees, exactly 22 full
        // turns, so the wrap causes no jump.
        float angle = (System.currentTimeMillis() % 360_000L) / 1000f * SPIN_RATE;

        Minecraft mc = Minecraft.getInstance();
        BlockRenderDispatcher blocks = mc.getBlockRenderer();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        PoseStack pose = graphics.pose();

        // Flush queued GUI draws first, so they are not affected by the scissor and depth test set
        // below.
        graphics.flush();
        graphics.enableScissor(x, y, x + side, y + side);
        RenderSystem.enableDepthTest();
        Lighting.setupFor3DItems();

        pose.pushPose();
        pose.translate(x + side / 2f, y + side / 2f, 200f);
        // Negative Y because screen Y grows downward while block Y grows upward.
        pose.scale(scale, -scale, scale);
        pose.mulPose(Axis.XP.rotationDegrees(PITCH));
        pose.mulPose(Axis.YP.rotationDegrees(angle));
        // Centres the structure on the origin so it spins about its middle.
        pose.translate(-size.getX() / 2f, -size.getY() / 2f, -size.getZ() / 2f);

        for (StructureData.Entry entry : data.blocks()) {
            pose.pushPose();
            // Offsets are taken relative to min, so the lowest corner of the structure sits at the
            // origin before the centring above.
            pose.translate(
                    entry.offset().getX() - min.getX(),
                    entry.offset().getY() - min.getY(),
                    entry.offset().getZ() - min.getZ());
            drawBlock(blocks, entry.state(), pose, buffers);
            pose.popPose();
        }

        pose.popPose();
        // The queued blocks must be drawn here, while the scissor and depth state are still set.
        buffers.endBatch();
        // Restores flat item lighting for the GUI drawn after this.
        Lighting.setupForFlatItems();
        graphics.disableScissor();
    }
}
