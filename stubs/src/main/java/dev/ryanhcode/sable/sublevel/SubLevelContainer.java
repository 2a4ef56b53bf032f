// Stand-in for Sable's SubLevelContainer: the bodies of one level, moved by their velocity each tick.
package dev.ryanhcode.sable.sublevel;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Vector3d;

public final class SubLevelContainer {
    private static final Map<ServerLevel, SubLevelContainer> ALL = new WeakHashMap<>();
    private final ServerLevel level;
    final Set<ServerSubLevel> bodies = new LinkedHashSet<>();

    private SubLevelContainer(ServerLevel level) { this.level = level; }

    public static SubLevelContainer get(ServerLevel level) { return ALL.computeIfAbsent(level, SubLevelContainer::new); }
    public Collection<ServerSubLevel> all() { return List.copyOf(bodies); }
    public int count() { return bodies.size(); }
    public void remove(ServerSubLevel body) { bodies.remove(body); }

    public ServerSubLevel spawn(Vector3d position, BlockState block, Vector3d velocity) {
        ServerSubLevel body = new ServerSubLevel(UUID.randomUUID(), level, new Vector3d(position), new Vector3d(velocity), block);
        bodies.add(body);
        return body;
    }

    public ServerSubLevel at(BlockPos pos) {
        for (ServerSubLevel b : bodies) if (BlockPos.containing(b.position().x, b.position().y, b.position().z).equals(pos)) return b;
        return null;
    }

    public void tick() { for (ServerSubLevel b : bodies) b.position().fma(0.05, b.velocity()); }
}
