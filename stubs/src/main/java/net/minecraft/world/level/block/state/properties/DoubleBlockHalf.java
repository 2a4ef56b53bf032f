// Stand-in for Minecraft's DoubleBlockHalf.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.*;

public enum DoubleBlockHalf implements StringRepresentable {
    /**
     * LOWER comes first here; Minecraft declares UPPER before LOWER.
     */
    LOWER, UPPER;
    public String getSerializedName() { return name().toLowerCase(); }
}
