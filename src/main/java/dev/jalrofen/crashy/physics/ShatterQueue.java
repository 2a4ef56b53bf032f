package dev.jalrofen.crashy.physics;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3d;

/**
 * Blocks a crash has doomed, broken a few per tick so a big crater doesn't
 * stall the server. Each broken block flies off as a one-block debris body,
 * away from the blast that broke it.
 */
public final class ShatterQueue {
    /** Most blocks broken per level per tick. */
    private static final int PER_TICK = 32;
    /** Launch speed per point of blast force (blocks per second), and the upward kick. */
    private static final double SPEED_PER_FORCE = 0.5;
    private static final double LIFT = 2.0;

    private record Shatter(BlockPos pos, Blast blast) {}

    private static final Map<ServerLevel, ArrayDeque<Shatter>> QUEUES = new HashMap<>();

    private ShatterQueue() {}

    public static int pending() {
        return QUEUES.values().stream().mapToInt(ArrayDeque::size).sum();
    }

    public static void clear() {
        QUEUES.clear();
    }

    static void add(ServerLevel level, Collection<BlockPos> blocks, Blast blast) {
        if (blocks.isEmpty()) return;
        ArrayDeque<Shatter> queue = QUEUES.computeIfAbsent(level, l -> new ArrayDeque<>());
        for (BlockPos pos : blocks) queue.add(new Shatter(pos, blast));
    }

    /** Breaks the next few blocks of the level's queue. */
    static void tick(ServerLevel level) {
        ArrayDeque<Shatter> queue = QUEUES.get(level);
        if (queue == null) return;
        for (int i = 0; i < PER_TICK && !queue.isEmpty(); i++) shatter(level, queue.poll());
        if (queue.isEmpty()) QUEUES.remove(level);
    }

    private static void shatter(ServerLevel level, Shatter shatter) {
        BlockPos pos = shatter.pos();
        BlockState state = level.getBlockState(pos);
        // The world may have changed while the block waited its turn.
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0) return;
        level.removeBlock(pos, false);

        Vector3d centre = new Vector3d(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
        Vector3d away = centre.sub(shatter.blast().center(), new Vector3d());
        // A block right at the blast centre has no direction to fly in, so it only goes up.
        if (away.lengthSquared() > 1.0e-6) away.normalize(shatter.blast().force() * SPEED_PER_FORCE);
        else away.zero();
        away.y += LIFT;
        DebrisManager.track(level, SableBridge.spawn(level, centre, state, away));
    }
}
