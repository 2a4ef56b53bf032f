// Stand-in for Minecraft's NbtIo: gzip binary NBT files.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public final class NbtIo {
    public static CompoundTag readCompressed(Path path, NbtAccounter acc) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(path))))) {
            if (in.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
            in.readUTF();
            return (CompoundTag) read(Tag.TAG_COMPOUND, in, acc);
        }
    }
    public static void writeCompressed(CompoundTag tag, Path path) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(path))))) {
            out.writeByte(Tag.TAG_COMPOUND);
            out.writeUTF("");
            tag.write(out);
        }
    }
    private static Tag read(byte id, DataInput in, NbtAccounter acc) throws IOException {
        // Every tag is charged a flat 8 bytes, plus 8 per array or list element and 2 per string
        // char; Minecraft charges per type, such as 12 for an int, so quotas trip at other sizes.
        acc.accountBytes(8);
        return switch (id) {
            case 1 -> new NumericTag(id, in.readByte());
            case 2 -> new NumericTag(id, in.readShort());
            case 3 -> IntTag.valueOf(in.readInt());
            case 4 -> new NumericTag(id, in.readLong());
            case 5 -> new NumericTag(id, in.readFloat());
            case 6 -> new NumericTag(id, in.readDouble());
            case 8 -> StringTag.valueOf(string(in, acc));
            case 7, 11, 12 -> {
                long[] v = new long[count(in, acc)];
                for (int i = 0; i < v.length; i++) v[i] = id == 7 ? in.readByte() : id == 11 ? in.readInt() : in.readLong();
                yield new ArrayTag(id, v);
            }
            case 9 -> {
                acc.pushDepth();
                byte type = in.readByte();
                ListTag list = new ListTag();
                for (int i = count(in, acc); i > 0; i--) list.add(read(type, in, acc));
                acc.popDepth();
                yield list;
            }
            case 10 -> {
                acc.pushDepth();
                CompoundTag tag = new CompoundTag();
                for (byte t; (t = in.readByte()) != 0; ) tag.put(string(in, acc), read(t, in, acc));
                acc.popDepth();
                yield tag;
            }
            default -> throw new IOException("Invalid tag id: " + id);
        };
    }
    private static int count(DataInput in, NbtAccounter acc) throws IOException { int n = in.readInt(); acc.accountBytes(8L * n); return n; }
    private static String string(DataInput in, NbtAccounter acc) throws IOException { String s = in.readUTF(); acc.accountBytes(2L * s.length()); return s; }
}
