// Stand-in for Sable's ServerSubLevel: a moving one-block body with a live position and velocity.
package dev.ryanhcode.sable.sublevel;

import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Vector3d;

public final class ServerSubLevel {
    private final UUID id = UUID.randomUUID();
    private final ServerLevel level;
    private final Vector3d position;
    private final Vector3d velocity;
    private final BlockState block;
    boolean removed;

    ServerSubLevel(ServerLevel level, Vector3d position, BlockState block, Vector3d velocity) {
        this.level = level;
        this.position = new Vector3d(position);
        this.block = block;
        this.velocity = new Vector3d(velocity);
    }

    public UUID id() { return id; }
    public ServerLevel level() { return level; }
    public Vector3d position() { return position; }
    public Vector3d velocity() { return velocity; }
    public void setVelocity(double x, double y, double z) { velocity.set(x, y, z); }
    public BlockState block() { return block; }
    public boolean isRemoved() { return removed; }
}
