// Stand-in for Sable's ServerSubLevel: a moving one-block body with a live position and velocity.
package dev.ryanhcode.sable.sublevel;

import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Vector3d;

public record ServerSubLevel(UUID id, ServerLevel level, Vector3d position, Vector3d velocity, BlockState block) {
    public void setVelocity(double x, double y, double z) { velocity.set(x, y, z); }
    public boolean isRemoved() { return !SubLevelContainer.get(level).bodies.contains(this); }
    @Override public boolean equals(Object o) { return this == o; }
    @Override public int hashCode() { return id.hashCode(); }
}
