// Stand-in for Minecraft's ListTag: an NBT list.
package net.minecraft.nbt;

import java.io.*;
import java.util.ArrayList;

/**
 * Mixed element types are accepted here; Minecraft's ListTag rejects them.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public byte getId() { return TAG_LIST; }
    public CompoundTag getCompound(int i) { return i < size() && get(i) instanceof CompoundTag t ? t : new CompoundTag(); }
    public int getInt(int i) { return i < size() && get(i) instanceof NumericTag t ? t.getAsNumber().intValue() : 0; }
    public void write(DataOutput out) throws IOException { out.writeByte(isEmpty() ? TAG_END : get(0).getId()); out.writeInt(size()); for (Tag t : this) t.write(out); }
}
