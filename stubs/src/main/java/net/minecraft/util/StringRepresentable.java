// Stand-in for Minecraft's StringRepresentable: has a serialized name.
package net.minecraft.util;

public interface StringRepresentable { String getSerializedName(); }
