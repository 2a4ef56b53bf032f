// Stand-in for Minecraft's SlabType.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.*;

public enum SlabType implements StringRepresentable {
    BOTTOM, TOP, DOUBLE;
    public String getSerializedName() { return name().toLowerCase(); }
}
