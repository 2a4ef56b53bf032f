/*
 * Converts between StructureData and the vanilla structure NBT layout. Writing normalises the
 * structure, builds a palette of distinct block states in first-seen order and stores each block
 * as its offset plus a palette index; reading rebuilds the palette and resolves those indexes back
 * into entries. The two methods share no state, so either can be called at any time.
 */
package dev.jalrofen.crashy.schematic;

import dev.jalrofen.crashy.structure.StructureData;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Schematics on disk, in the plain structure-file layout: {@code size},
 * {@code palette} ({@code Name} + {@code Properties}), {@code blocks}
 * ({@code pos} + palette index {@code state}), {@code entities} and
 * {@code DataVersion}, so other tools can read the files too.
 */
public final class SchematicFormat {
    /** The data version of Minecraft 1.21.1. */
    private static final int DATA_VERSION = 3955;

    private SchematicFormat() {}

    public static CompoundTag write(StructureData data) {
        StructureData structure = data.normalised();
        List<BlockState> palette = new ArrayList<>();
        // An identity map suffices because block states are shared instances, so equal states are
        // the same object; it hands each new state the next palette index, e.g. stone, dirt, stone
        // yields palette [stone, dirt] and indexes 0, 1, 0.
        Map<BlockState, Integer> index = new IdentityHashMap<>();
        ListTag blocks = new ListTag();
        for (StructureData.Entry entry : structure.blocks()) {
            CompoundTag block = new CompoundTag();
            BlockPos offset = entry.offset();
            block.put("pos", ints(offset.getX(), offset.getY(), offset.getZ()));
            block.putInt("state", index.computeIfAbsent(entry.state(), state -> {
                palette.add(state);
                return palette.size() - 1;
            }));
            blocks.add(block);
        }
        ListTag states = new ListTag();
        // Palette order must match the indexes handed out above, so it is written only after every
        // block has been seen.
        for (BlockState state : palette) states.add(NbtUtils.writeBlockState(state));

        Vec3i size = structure.dimensions();
        CompoundTag tag = new CompoundTag();
        tag.put("size", ints(size.getX(), size.getY(), size.getZ()));
        tag.put("palette", states);
        tag.put("blocks", blocks);
        // No entities are saved, but the empty list keeps the layout complete for other readers.
        tag.put("entities", new ListTag());
        tag.putInt("DataVersion", DATA_VERSION);
        return tag;
    }

    /** Reads a structure file. Air and entries pointing outside the palette are skipped. */
    public static StructureData read(CompoundTag tag, HolderGetter<Block> blockLookup) {
        ListTag states = tag.getList("palette", Tag.TAG_COMPOUND);
        List<BlockState> palette = new ArrayList<>(states.size());
        for (int i = 0; i < states.size(); i++) {
            // Unknown blocks read as air.
            palette.add(NbtUtils.readBlockState(blockLookup, states.getCompound(i)));
        }
        ListTag blocks = tag.getList("blocks", Tag.TAG_COMPOUND);
        List<StructureData.Entry> entries = new ArrayList<>(blocks.size());
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag block = blocks.getCompound(i);
            // getInt returns 0 for a missing key, so a block without a state tag reads as palette
            // entry 0.
            int state = block.getInt("state");
            if (state < 0 || state >= palette.size() || palette.get(state).isAir()) continue;
            // A missing or short pos list reads as zeros, since ListTag.getInt returns 0 for an
            // index out of range.
            ListTag pos = block.getList("pos", Tag.TAG_INT);
            entries.add(new StructureData.Entry(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)),
                    palette.get(state)));
        }
        return new StructureData(entries);
    }

    private static ListTag ints(int x, int y, int z) {
        ListTag list = new ListTag();
        list.add(IntTag.valueOf(x));
        list.add(IntTag.valueOf(y));
        list.add(IntTag.valueOf(z));
        return list;
    }
}
