// Stand-in for Minecraft's NbtOps: DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.Map;
import java.util.stream.Stream;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    /**
     * Gives an empty compound; Minecraft's NbtOps gives the end tag.
     */
    public Tag empty() { return new CompoundTag(); }
    public Tag createNumeric(Number n) {
        return n instanceof Integer i ? IntTag.valueOf(i) : new NumericTag((byte) (n instanceof Byte ? 1 : n instanceof Short ? 2 : n instanceof Long ? 4 : n instanceof Float ? 5 : 6), n);
    }
    public Tag createString(String s) { return StringTag.valueOf(s); }
    /**
     * Always a ListTag; Minecraft packs uniform byte, int or long elements into array tags.
     */
    public Tag createList(Stream<Tag> input) { ListTag list = new ListTag(); input.forEach(list::add); return list; }
    public Tag createMap(Map<Tag, Tag> map) { CompoundTag tag = new CompoundTag(); map.forEach((k, v) -> tag.put(((StringTag) k).getAsString(), v)); return tag; }
    public DataResult<Number> getNumberValue(Tag t) { return t instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + t); }
    public DataResult<String> getStringValue(Tag t) { return t instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + t); }
    public DataResult<Stream<Tag>> getStream(Tag t) { return t instanceof ListTag l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list: " + t); }
    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag t) {
        return t instanceof CompoundTag c ? DataResult.success(c.getAllKeys().stream().map(k -> Pair.of(createString(k), c.get(k)))) : DataResult.error(() -> "Not a map: " + t);
    }
}
