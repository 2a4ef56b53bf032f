// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import net.minecraft.util.*;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    private final int x, y, z;
    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    /**
     * Up and down come back unchanged here; Minecraft throws IllegalStateException for them.
     */
    public Direction getClockWise() { return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; }; }
    public String getSerializedName() { return name().toLowerCase(); }
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        double max = 0;
        for (Direction d : values()) if (x * d.x + y * d.y + z * d.z > max) { max = x * d.x + y * d.y + z * d.z; best = d; }
        return best;
    }
}
