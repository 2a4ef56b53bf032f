package dev.jalrofen.crashy.glue;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The glued positions of one level, saved with it. Glued blocks that touch through faces form one
 * structure, which the Build Saver captures.
 */
public class GlueSavedData extends SavedData {
    private static final String NAME = "crashy_glue";
    private static final String KEY = "glued";

    /** Positions packed with {@link BlockPos#asLong()}. */
    private final LongOpenHashSet glued = new LongOpenHashSet();

    public static GlueSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(new Factory<>(GlueSavedData::new, GlueSavedData::load), NAME);
    }

    private static GlueSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        GlueSavedData data = new GlueSavedData();
        for (long packed : tag.getLongArray(KEY)) data.glued.add(packed);
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putLongArray(KEY, glued.toLongArray());
        return tag;
    }

    public void glue(BlockPos pos) {
        // Only a new position changes what is saved.
        if (glued.add(pos.asLong())) setDirty();
    }

    public boolean isGlued(BlockPos pos) {
        return glued.contains(pos.asLong());
    }

    /**
     * The glued, non-air positions reachable from {@code start} through faces, nearest first, at
     * most {@code limit} of them. The start itself is never included.
     */
    public List<BlockPos> joined(Level level, BlockPos start, int limit) {
        List<BlockPos> found = new ArrayList<>();
        LongOpenHashSet seen = new LongOpenHashSet();
        seen.add(start.asLong());
        ArrayDeque<BlockPos> queue = new ArrayDeque<>(List.of(start));
        while (!queue.isEmpty() && found.size() < limit) {
            BlockPos pos = queue.poll();
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.relative(direction);
                // A glued position whose block was since broken no longer joins anything.
                if (!isGlued(next) || !seen.add(next.asLong()) || level.getBlockState(next).isAir()) continue;
                found.add(next);
                queue.add(next);
                if (found.size() >= limit) break;
            }
        }
        return found;
    }

    /** Glued positions within {@code radius} blocks of {@code center}, at most {@code limit}. */
    public List<BlockPos> near(BlockPos center, int radius, int limit) {
        List<BlockPos> found = new ArrayList<>();
        for (long packed : glued) {
            BlockPos pos = BlockPos.of(packed);
            if (center.distSqr(pos) > (double) radius * radius) continue;
            found.add(pos);
            if (found.size() >= limit) break;
        }
        return found;
    }
}
