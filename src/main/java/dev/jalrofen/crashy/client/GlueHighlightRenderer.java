package dev.jalrofen.crashy.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.jalrofen.crashy.glue.GlueItem;
import dev.jalrofen.crashy.registry.CrashyItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.jetbrains.annotations.Nullable;

/**
 * While the player holds glue, outlines the highlighted glue positions and the pending selection
 * corner with a pulsing line box.
 */
@EventBusSubscriber(modid = "crashy", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class GlueHighlightRenderer {

    // Outline colour of the highlighted positions.
    private static final float R = 0.36f, G = 0.86f, B = 0.92f;

    // Selection colours: green for the corner and a box within the synced limits, red beyond them.
    private static final float SEL_R = 0.35f, SEL_G = 0.95f, SEL_B = 0.4f;
    private static final float BAD_R = 0.95f, BAD_G = 0.3f, BAD_B = 0.25f;

    private GlueHighlightRenderer() {}

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires once for every stage in a frame. Drawing only at this stage draws the
        // boxes once, after translucent blocks.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // mc.player is null when no world is loaded.
        if (player == null || !holdsGlue(player)) return;

        List<BlockPos> glued = GlueHighlightState.current();
        BlockPos corner = GlueSelectionState.corner();
        if (glued.isEmpty() && corner == null) return;

        // The partial tick keeps the pulse smooth between ticks.
        float gameTime = player.tickCount + event.getPartialTick().getGameTimeDeltaPartialTick(false);
        // Alpha swings between 0.24 and 0.60. At 0.12 radians per tick, one cycle takes about 52
        // ticks.
        float pulse = 0.42f + 0.18f * Mth.sin(gameTime * 0.12f);

        Vec3 cam = event.getCamera().getPosition();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        VertexConsumer lines = buffers.getBuffer(RenderType.lines());

        pose.pushPose();
        // The boxes are given in world coordinates, and subtracting the camera position puts them
        // in camera-relative space.
        pose.translate(-cam.x, -cam.y, -cam.z);

        for (BlockPos pos : glued) {
            // Slightly inflated so the outline isn't hidden in the block's own faces.
            LevelRenderer.renderLineBox(pose, lines,
                    new AABB(pos).inflate(0.0035), R, G, B, pulse);
        }
        if (corner != null) renderSelection(mc, pose, lines, corner, pulse);

        pose.popPose();
        // Flushes the line buffer within this stage so the boxes are drawn now.
        buffers.endBatch(RenderType.lines());
    }

    /**
     * Draws the selection corner and, when another block is looked at, the box the selection
     * would span: green within the limits, red beyond them.
     */
    private static void renderSelection(Minecraft mc, PoseStack pose, VertexConsumer lines,
                                        BlockPos corner, float pulse) {
        // The corner's alpha is raised by 0.35 and capped at 1, so it stands out from the other
        // outlines. At pulse 0.6 it is 0.95.
        LevelRenderer.renderLineBox(pose, lines, new AABB(corner).inflate(0.01),
                SEL_R, SEL_G, SEL_B, Math.min(1f, pulse + 0.35f));

        BlockPos target = lookingAt(mc);
        // With no block targeted, or with the corner itself targeted, only the corner outline is
        // drawn.
        if (target == null || target.equals(corner)) return;

        boolean inside = withinLimits(corner, target);
        // The +1 on each maximum covers the far block whole. Corners (0,0,0) and (2,0,1) give a
        // 3×1×2 box.
        AABB box = new AABB(
                Math.min(corner.getX(), target.getX()), Math.min(corner.getY(), target.getY()),
                Math.min(corner.getZ(), target.getZ()),
                Math.max(corner.getX(), target.getX()) + 1,
                Math.max(corner.getY(), target.getY()) + 1,
                Math.max(corner.getZ(), target.getZ()) + 1);
        LevelRenderer.renderLineBox(pose, lines, box.inflate(0.01),
                inside ? SEL_R : BAD_R, inside ? SEL_G : BAD_G, inside ? SEL_B : BAD_B,
                Math.min(1f, pulse + 0.30f));
    }

    /** Checks the selection against the distance and volume limits the server sent. */
    private static boolean withinLimits(BlockPos corner, BlockPos target) {
        int maxDistance = GlueSelectionState.maxDistance();
        int maxVolume = GlueSelectionState.maxVolume();
        // A zero or negative limit, as before the first sync, shows every box as allowed.
        if (maxDistance <= 0 || maxVolume <= 0) return true;        // no limits known
        return GlueItem.withinLimits(corner, target, maxDistance, maxVolume);
    }

    /** The block under the crosshair, if any. */
    @Nullable
    private static BlockPos lookingAt(Minecraft mc) {
        return mc.hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK
                ? hit.getBlockPos() : null;
    }

    private static boolean holdsGlue(LocalPlayer player) {
        // Glue in either hand counts.
        return player.getMainHandItem().is(CrashyItems.GLUE.get())
                || player.getOffhandItem().is(CrashyItems.GLUE.get());
    }
}
