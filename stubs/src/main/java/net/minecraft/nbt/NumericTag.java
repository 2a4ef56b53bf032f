// Stand-in for Minecraft's NumericTag: an NBT number of tag id 1..6.
package net.minecraft.nbt;

import java.io.*;

/**
 * Stores the Number unnarrowed until write; Minecraft's tags store the narrowed value.
 */
public class NumericTag implements Tag {
    private final byte id;
    private final Number n;
    NumericTag(byte id, Number n) { this.id = id; this.n = n; }
    public byte getId() { return id; }
    public Number getAsNumber() { return n; }
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte(n.byteValue());
            case 2 -> out.writeShort(n.shortValue());
            case 3 -> out.writeInt(n.intValue());
            case 4 -> out.writeLong(n.longValue());
            case 5 -> out.writeFloat(n.floatValue());
            default -> out.writeDouble(n.doubleValue());
        }
    }
}
