package dev.jalrofen.crashy.physics;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevelContainer;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

/**
 * The one place that talks to Sable. Everything else sees sub-levels only
 * through these calls, so an API change in Sable stays in this file.
 */
public final class SableBridge {

    private SableBridge() {}

    /** Every live body in the level. */
    public static Collection<ServerSubLevel> bodies(ServerLevel level) {
        return SubLevelContainer.get(level).all();
    }

    public static int subLevelCount(ServerLevel level) {
        return SubLevelContainer.get(level).count();
    }

    /** The body occupying the block at {@code pos}, or null when there is none. */
    @Nullable
    public static ServerSubLevel subLevelAt(ServerLevel level, BlockPos pos) {
        return SubLevelContainer.get(level).at(pos);
    }

    /** Copies the body's centre into {@code dest} and returns it. */
    public static Vector3d position(ServerSubLevel body, Vector3d dest) {
        return dest.set(body.position());
    }

    /** Copies the body's velocity, in blocks per second, into {@code dest} and returns it. */
    public static Vector3d velocity(ServerSubLevel body, Vector3d dest) {
        return dest.set(body.velocity());
    }

    /** The block a one-block body carries. */
    public static BlockState block(ServerSubLevel body) {
        return body.block();
    }

    /** Launches {@code state} as a one-block body centred on {@code centre}. */
    public static ServerSubLevel spawn(ServerLevel level, Vector3d centre, BlockState state,
                                       Vector3d velocity) {
        return SubLevelContainer.get(level).spawn(centre, state, velocity);
    }

    public static void remove(ServerSubLevel body) {
        SubLevelContainer.get(body.level()).remove(body);
    }
}
