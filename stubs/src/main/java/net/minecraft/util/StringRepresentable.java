// Stand-in for Minecraft's StringRepresentable: something with a serialized (lowercase) name.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
