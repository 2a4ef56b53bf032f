package dev.jalrofen.crashy.glue;

import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.network.GlueHighlightPayload;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Glue: two corners select a box, and every block in it becomes glued.
 * <ul>
 *     <li>use on a block → set the first corner</li>
 *     <li>use on another block → glue the box, if within the config limits</li>
 *     <li>use on the corner again, or crouch + use → drop the corner</li>
 * </ul>
 */
public class GlueItem extends Item {
    /** How far around the player glued positions are outlined. */
    private static final int HIGHLIGHT_RADIUS = 16;
    /** Most positions one outline sync carries. */
    private static final int HIGHLIGHT_LIMIT = 4096;
    /** Ticks between outline syncs while glue is held. */
    private static final int HIGHLIGHT_INTERVAL = 10;

    public GlueItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Selections live on the server. The client just reports success.
        if (!(context.getPlayer() instanceof ServerPlayer player)) return InteractionResult.SUCCESS;
        BlockPos pos = context.getClickedPos();
        BlockPos corner = GlueSelection.corner(player);

        if (player.isShiftKeyDown() || pos.equals(corner)) {
            GlueSelection.clear(player);
            return InteractionResult.CONSUME;
        }
        if (corner == null) {
            GlueSelection.set(player, pos);
            return InteractionResult.CONSUME;
        }

        int maxDistance = CrashyConfig.GLUE_AREA_MAX_DISTANCE.get();
        int maxVolume = CrashyConfig.GLUE_AREA_MAX_VOLUME.get();
        if (!withinLimits(corner, pos, maxDistance, maxVolume)) {
            // The corner stays, so the player can pick a nearer second one.
            player.displayClientMessage(Component.translatable("message.crashy.glue.too_big", maxDistance, maxVolume)
                    .withStyle(ChatFormatting.RED), true);
            return InteractionResult.CONSUME;
        }

        ServerLevel level = player.serverLevel();
        GlueSavedData glue = GlueSavedData.get(level);
        int glued = 0;
        for (BlockPos at : BlockPos.betweenClosed(corner, pos)) {
            if (level.getBlockState(at).isAir()) continue;
            glue.glue(at);
            glued++;
        }
        player.displayClientMessage(Component.translatable("message.crashy.glue.glued", glued)
                .withStyle(ChatFormatting.GREEN), true);
        GlueSelection.clear(player);
        return InteractionResult.CONSUME;
    }

    /**
     * The corners at most {@code maxDistance} apart, and the box, both corners included, at most
     * {@code maxVolume} blocks. The client draws the selection box by the same rule.
     */
    public static boolean withinLimits(BlockPos corner, BlockPos target, int maxDistance, int maxVolume) {
        // This is the straight-line distance between the two corner positions, not the box
        // diagonal.
        if (Math.sqrt(corner.distSqr(target)) > maxDistance) return false;
        long volume = (long) (Math.abs(corner.getX() - target.getX()) + 1)
                * (Math.abs(corner.getY() - target.getY()) + 1)
                * (Math.abs(corner.getZ() - target.getZ()) + 1);
        // The product is computed in long, so wide spans cannot overflow int before this
        // comparison. A 3×1×2 box counts 6.
        return volume <= maxVolume;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Only glue in a hand is outlined; the client keeps the last list it was sent.
        if (!(entity instanceof ServerPlayer player) || level.getGameTime() % HIGHLIGHT_INTERVAL != 0) return;
        if (player.getMainHandItem() != stack && player.getOffhandItem() != stack) return;
        PacketDistributor.sendToPlayer(player, new GlueHighlightPayload(GlueSavedData.get(player.serverLevel())
                .near(player.blockPosition(), HIGHLIGHT_RADIUS, HIGHLIGHT_LIMIT)));
    }
}
