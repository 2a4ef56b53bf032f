package dev.jalrofen.crashy.glue;

import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.network.GlueSelectionPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * The server-side half of the glue-area selection tool. Each player's pending
 * corner is recorded here and mirrored to their client in a
 * {@link GlueSelectionPayload}.
 *
 * <p>Pending corners are kept in memory only and are not persisted.
 */
@EventBusSubscriber(modid = "crashy")
public final class GlueSelection {

    /** A recorded corner, tagged with the dimension it was clicked in. */
    private record Pending(ResourceKey<Level> dimension, BlockPos corner) {}

    /**
     * One entry per player UUID. A later set replaces the earlier corner, and entries stay until
     * cleared or forgotten.
     */
    private static final Map<UUID, Pending> PENDING = new HashMap<>();

    private GlueSelection() {}

    /**
     * The player's pending corner in their current dimension, if any. A corner
     * left over from another dimension is forgotten on sight.
     */
    @Nullable
    public static BlockPos corner(ServerPlayer player) {
        Pending pending = PENDING.get(player.getUUID());
        if (pending == null) {
            return null;
        }
        if (!pending.dimension().equals(player.level().dimension())) {
            // Uses forget rather than clear, so no cleared payload is sent for the stale corner.
            forget(player);
            return null;
        }
        return pending.corner();
    }

    /** Record a corner and sync it to the client. */
    public static void set(ServerPlayer player, BlockPos pos) {
        // immutable() copies a mutable position, so a caller that reuses its cursor cannot move
        // the stored corner.
        PENDING.put(player.getUUID(), new Pending(player.level().dimension(), pos.immutable()));
        // Config limits are read on every set, so the client gets the values current at that
        // click.
        PacketDistributor.sendToPlayer(player, new GlueSelectionPayload(Optional.of(pos.immutable()),
                CrashyConfig.GLUE_AREA_MAX_DISTANCE.get(), CrashyConfig.GLUE_AREA_MAX_VOLUME.get()));
    }

    /** Drop any pending corner, syncing the client once if there was one. */
    public static boolean clear(ServerPlayer player) {
        // remove returns the prior entry. Null means nothing was pending, so no packet is sent and
        // false is returned.
        boolean had = PENDING.remove(player.getUUID()) != null;
        if (had) {
            PacketDistributor.sendToPlayer(player, GlueSelectionPayload.cleared());
        }
        return had;
    }

    /** Drop the pending corner without syncing the client. */
    public static void forget(ServerPlayer player) {
        PENDING.remove(player.getUUID());
    }

    /** A player who leaves takes their pending corner with them, so each visit starts with none. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            forget(player);
        }
    }
}
