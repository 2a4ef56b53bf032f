package dev.jalrofen.crashy.physics;

import dev.jalrofen.crashy.settings.CrashySettingsData;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3d;

/**
 * The one-block bodies that shattering threw loose. While they fly they hurt
 * what they pass; once one comes to rest it turns back into a block where it lies.
 */
public final class DebrisManager {
    /** Below this speed (blocks per second) a shard counts as at rest. */
    private static final double REST_SPEED = 0.05;

    private static final Map<ServerLevel, Set<ServerSubLevel>> SHARDS = new HashMap<>();

    private DebrisManager() {}

    public static int liveCount() {
        return SHARDS.values().stream().mapToInt(Set::size).sum();
    }

    /** Settles every shard at once, wherever it is. Returns how many there were. */
    public static int settleAll(MinecraftServer server) {
        int settled = 0;
        for (ServerLevel level : server.getAllLevels()) {
            Set<ServerSubLevel> shards = SHARDS.remove(level);
            if (shards == null) continue;
            shards.retainAll(new HashSet<>(SableBridge.bodies(level)));
            for (ServerSubLevel shard : shards) settle(level, shard);
            settled += shards.size();
        }
        return settled;
    }

    static void track(ServerLevel level, ServerSubLevel shard) {
        SHARDS.computeIfAbsent(level, l -> new HashSet<>()).add(shard);
    }

    static boolean isDebris(ServerLevel level, ServerSubLevel body) {
        return SHARDS.getOrDefault(level, Set.of()).contains(body);
    }

    /** Hurts along each flying shard and settles the ones at rest. */
    static void tick(ServerLevel level, CrashySettingsData settings) {
        CrashDamage.forgetStaleHits(level.getGameTime());
        Set<ServerSubLevel> shards = SHARDS.get(level);
        if (shards == null) return;
        // Bodies removed by anything else stop being debris.
        shards.retainAll(new HashSet<>(SableBridge.bodies(level)));
        for (ServerSubLevel shard : List.copyOf(shards)) {
            double speed = SableBridge.velocity(shard, new Vector3d()).length();
            CrashDamage.hurtAlongDebris(level, settings, shard, speed);
            if (speed < REST_SPEED) {
                settle(level, shard);
                shards.remove(shard);
            }
        }
        if (shards.isEmpty()) SHARDS.remove(level);
    }

    static void clear() {
        SHARDS.clear();
    }

    /** Puts the shard's block where it lies if that spot is free, and removes the body. */
    private static void settle(ServerLevel level, ServerSubLevel shard) {
        Vector3d at = SableBridge.position(shard, new Vector3d());
        BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
        BlockState there = level.getBlockState(pos);
        // Otherwise the block is lost, like a block broken without drops.
        if (!level.isOutsideBuildHeight(pos) && (there.isAir() || there.canBeReplaced())) {
            level.setBlock(pos, SableBridge.block(shard), 3);
        }
        SableBridge.remove(shard);
    }
}
