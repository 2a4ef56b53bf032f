// Stand-in for Sable's SubLevelContainer: the bodies of one level, moved by their velocity each tick.
package dev.ryanhcode.sable.sublevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

public final class SubLevelContainer {
    private static final Map<ServerLevel, SubLevelContainer> CONTAINERS = new WeakHashMap<>();
    private final ServerLevel level;
    private final Map<UUID, ServerSubLevel> bodies = new LinkedHashMap<>();

    private SubLevelContainer(ServerLevel level) { this.level = level; }

    public static SubLevelContainer get(ServerLevel level) { return CONTAINERS.computeIfAbsent(level, SubLevelContainer::new); }

    public Collection<ServerSubLevel> all() { return Collections.unmodifiableCollection(bodies.values()); }
    public int count() { return bodies.size(); }

    public ServerSubLevel spawn(Vector3d position, BlockState block, Vector3d velocity) {
        ServerSubLevel body = new ServerSubLevel(level, position, block, velocity);
        bodies.put(body.id(), body);
        return body;
    }

    public void remove(ServerSubLevel body) {
        body.removed = true;
        bodies.remove(body.id());
    }

    @Nullable
    public ServerSubLevel at(BlockPos pos) {
        for (ServerSubLevel body : bodies.values()) {
            Vector3d p = body.position();
            if ((int) Math.floor(p.x) == pos.getX() && (int) Math.floor(p.y) == pos.getY() && (int) Math.floor(p.z) == pos.getZ()) return body;
        }
        return null;
    }

    public void tick() {
        for (ServerSubLevel body : new ArrayList<>(bodies.values())) {
            if (!body.isRemoved()) body.position().fma(1 / 20.0, body.velocity());
        }
    }
}
