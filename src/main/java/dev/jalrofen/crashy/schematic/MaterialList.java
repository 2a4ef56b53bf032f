package dev.jalrofen.crashy.schematic;

import dev.jalrofen.crashy.structure.StructureData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.SeaPickleBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SlabType;

/**
 * What a blueprint needs: one entry per distinct item, with the number of items needed to build it.
 *
 * <p>A block does not always cost one item: a double slab costs two, and candles and sea pickles
 * cost one per candle or pickle. Second halves (the upper block of doors and tall plants, and the
 * head of beds) are skipped, so those blocks are counted once.
 *
 * <p>Blocks without an item cannot be counted among what a player brings; their number is
 * {@link #unobtainable}.
 */
public record MaterialList(List<Entry> entries, int unobtainable) {
    /**
     * needed counts items, not blocks. Two double slabs give needed = 4.
     */
    public record Entry(Item item, int needed) {}

    public static final MaterialList EMPTY = new MaterialList(List.of(), 0);

    public static MaterialList of(StructureData structure) {
        if (structure.isEmpty()) return EMPTY;

        // Insertion order is kept, and List.sort is stable. Items needing the same amount
        // therefore stay in the order they first appear in the structure.
        Map<Item, Integer> totals = new LinkedHashMap<>();
        int unobtainable = 0;

        for (var entry : structure.blocks()) {
            BlockState state = entry.state();
            // Skipping second halves makes a door, tall plant or bed count once, not twice.
            if (state.isAir() || isSecondHalf(state)) continue;

            Item item = state.getBlock().asItem();
            // Blocks with no item appear only in unobtainable, never in entries.
            if (item == Items.AIR) unobtainable++;
            else totals.merge(item, costOf(state), Integer::sum);
        }

        List<Entry> entries = new ArrayList<>(totals.size());
        totals.forEach((item, needed) -> entries.add(new Entry(item, needed)));
        // Most-needed first.
        entries.sort(Comparator.comparingInt(Entry::needed).reversed());
        // The returned list cannot be modified.
        return new MaterialList(List.copyOf(entries), unobtainable);
    }

    /** True for the upper half of a door or tall plant, or the head of a bed. */
    public static boolean isSecondHalf(BlockState state) {
        // The hasProperty checks keep getValue from being called on a state that lacks the
        // property.
        if (state.getBlock() instanceof DoorBlock || state.getBlock() instanceof DoublePlantBlock) {
            return state.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)
                    && state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.UPPER;
        }
        if (state.getBlock() instanceof BedBlock) {
            return state.hasProperty(BedBlock.PART) && state.getValue(BedBlock.PART) == BedPart.HEAD;
        }
        return false;
    }

    /** Items a block calls for: a double slab is two, candles and sea pickles one per piece. */
    public static int costOf(BlockState state) {
        // For example, three double slabs and two single slabs of one kind need 3 × 2 + 2 = 8
        // items.
        if (state.getBlock() instanceof SlabBlock && state.getValue(SlabBlock.TYPE) == SlabType.DOUBLE) return 2;
        // A block holding four candles costs 4.
        if (state.getBlock() instanceof CandleBlock) return state.getValue(CandleBlock.CANDLES);
        if (state.getBlock() instanceof SeaPickleBlock) return state.getValue(SeaPickleBlock.PICKLES);
        return 1;
    }

    /** Total items across all entries. */
    public int total() {
        int sum = 0;
        for (Entry entry : entries) sum += entry.needed();
        return sum;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }
}
