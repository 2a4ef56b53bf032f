// Stand-in for Minecraft's byte/int/long array tags (ids 7, 11, 12).
package net.minecraft.nbt;

import java.io.*;

/**
 * One record covers ids 7, 11 and 12; Minecraft has a separate class for each.
 */
record ArrayTag(byte getId, long[] values) implements Tag {
    public void write(DataOutput out) throws IOException {
        out.writeInt(values.length);
        for (long v : values) if (getId == 7) out.writeByte((int) v); else if (getId == 11) out.writeInt((int) v); else out.writeLong(v);
    }
}
