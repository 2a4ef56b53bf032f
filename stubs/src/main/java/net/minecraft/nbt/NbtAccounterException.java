// Stand-in for Minecraft's NbtAccounterException: NBT input over its size or depth limit.
package net.minecraft.nbt;

public class NbtAccounterException extends RuntimeException {
    public NbtAccounterException(String message) { super(message); }
}
