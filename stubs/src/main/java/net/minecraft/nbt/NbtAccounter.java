// Stand-in for Minecraft's NbtAccounter: NBT read size and depth limits.
package net.minecraft.nbt;

public class NbtAccounter {
    private final long quota;
    private long usage;
    private int depth;
    private NbtAccounter(long quota) { this.quota = quota; }
    public static NbtAccounter create(long quota) { return new NbtAccounter(quota); }
    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(Long.MAX_VALUE); }
    public void accountBytes(long bytes) {
        // Throws a plain RuntimeException; Minecraft throws NbtAccounterException.
        if (bytes < 0 || (usage += bytes) > quota) throw new RuntimeException("NBT over " + quota + " bytes");
    }
    public void pushDepth() { if (++depth > 512) throw new RuntimeException("NBT deeper than 512"); }
    public void popDepth() { depth--; }
}
