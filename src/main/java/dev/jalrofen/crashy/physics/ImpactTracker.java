package dev.jalrofen.crashy.physics;

import dev.jalrofen.crashy.CrashyGameRules;
import dev.jalrofen.crashy.registry.CrashyTriggers;
import dev.jalrofen.crashy.settings.CrashySettingsData;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3d;

/**
 * Watches every body's velocity from tick to tick. A sharp drop in speed is a
 * crash: it blasts the entities around the body, queues the blocks around it
 * for shattering and fires the crash criterion for the players nearby.
 * Debris is not tracked; shards never crash.
 */
public final class ImpactTracker {
    /** Smallest speed drop in one tick (blocks per second) that counts as a crash. */
    private static final double MIN_DROP = 4.0;
    /** Below this speed a body counts as resting. */
    private static final double RESTING_SPEED = 0.05;
    /** Crater radius per block per second of drop, and its cap. */
    private static final double RADIUS_PER_DROP = 0.25;
    private static final double MAX_RADIUS = 6.0;
    /** Players this far beyond the crater rim take part in the crash. */
    private static final double PLAYER_REACH = 8.0;

    /** Last tick's velocity of each tracked body, per level. */
    private static final Map<ServerLevel, Map<ServerSubLevel, Vector3d>> VELOCITIES = new HashMap<>();

    private ImpactTracker() {}

    public static int trackedCount() {
        return VELOCITIES.values().stream().mapToInt(Map::size).sum();
    }

    public static int restingCount() {
        return (int) VELOCITIES.values().stream().flatMap(bodies -> bodies.values().stream())
                .filter(velocity -> velocity.length() < RESTING_SPEED).count();
    }

    /** Compares each body with its last tick; bodies gone since then drop out of tracking. */
    static void tick(ServerLevel level, CrashySettingsData settings) {
        Map<ServerSubLevel, Vector3d> before = VELOCITIES.getOrDefault(level, Map.of());
        Map<ServerSubLevel, Vector3d> now = new HashMap<>();
        for (ServerSubLevel body : SableBridge.bodies(level)) {
            if (DebrisManager.isDebris(level, body)) continue;
            Vector3d velocity = SableBridge.velocity(body, new Vector3d());
            now.put(body, velocity);
            Vector3d last = before.get(body);
            if (last != null && last.length() - velocity.length() >= MIN_DROP) {
                crash(level, settings, body, last, last.length() - velocity.length());
            }
        }
        VELOCITIES.put(level, now);
    }

    static void clear() {
        VELOCITIES.clear();
    }

    private static void crash(ServerLevel level, CrashySettingsData settings, ServerSubLevel body,
                              Vector3d impact, double drop) {
        Vector3d centre = SableBridge.position(body, new Vector3d());
        // A stop from 10 blocks/s gives a crater of radius 2.5 with force 10.
        double radius = Math.min(MAX_RADIUS, drop * RADIUS_PER_DROP);
        Blast blast = new Blast(centre, radius, drop, drop * 2);
        CrashDamage.hurtEntities(level, settings, List.of(blast), impact);

        List<BlockPos> blocks = level.getGameRules().getBoolean(CrashyGameRules.DESTRUCTION)
                ? solidAround(level, centre, radius) : List.of();
        ShatterQueue.add(level, blocks, blast);

        double reach = radius + PLAYER_REACH;
        for (ServerPlayer player : level.players()) {
            if (player.distanceToSqr(centre.x, centre.y, centre.z) <= reach * reach) {
                CrashyTriggers.CRASH.get().trigger(player, blocks.size(), impact.length());
            }
        }
    }

    /** Breakable blocks whose centres lie within the radius, leaving out those inside a body. */
    private static List<BlockPos> solidAround(ServerLevel level, Vector3d centre, double radius) {
        List<BlockPos> found = new ArrayList<>();
        int reach = (int) Math.ceil(radius);
        BlockPos middle = BlockPos.containing(centre.x, centre.y, centre.z);
        for (int x = -reach; x <= reach; x++) {
            for (int y = -reach; y <= reach; y++) {
                for (int z = -reach; z <= reach; z++) {
                    BlockPos pos = middle.offset(x, y, z);
                    if (centre.distance(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > radius) continue;
                    BlockState state = level.getBlockState(pos);
                    if (state.isAir() || state.getDestroySpeed(level, pos) < 0) continue;
                    if (SableBridge.subLevelAt(level, pos) == null) found.add(pos);
                }
            }
        }
        return found;
    }
}
