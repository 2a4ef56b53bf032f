package dev.jalrofen.crashy.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.jalrofen.crashy.glue.GlueSavedData;
import dev.jalrofen.crashy.physics.SableBridge;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.network.VarInt;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A relocatable pile of blocks: every occupied position as an offset from an
 * origin, plus the blockstate found there.
 *
 * Capturing and pasting are the same data run in two directions. Only
 * blockstates are kept; block entity data is not stored.
 *
 * Offsets are independent of where the build was saved from, so a schematic
 * rotates cleanly around its own origin and can be pasted anywhere.
 */
public record StructureData(List<Entry> blocks) {

    /** One block: where it sits, and what sits there. */
    public record Entry(BlockPos offset, BlockState state) {
        /**
         * The field names "pos" and "state" are part of the saved form; renaming them breaks
         * stored schematics.
         */
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                BlockPos.CODEC.fieldOf("pos").forGetter(Entry::offset),
                BlockState.CODEC.fieldOf("state").forGetter(Entry::state)
        ).apply(i, Entry::new));
    }

    public static final StructureData EMPTY = new StructureData(List.of());

    /** Plain list of {@code pos} + {@code state} entries. */
    public static final Codec<StructureData> CODEC =
            Entry.CODEC.listOf().xmap(StructureData::new, StructureData::blocks);

    /**
     * Largest palette and block count accepted from the network, so a crafted
     * packet can't demand a huge allocation.
     */
    private static final int MAX_NETWORK_BLOCKS = 200_000;

    /**
     * Blockstate by its global registry id. An unknown id falls back to air
     * rather than failing the whole packet.
     */
    private static final StreamCodec<ByteBuf, BlockState> STATE_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public BlockState decode(ByteBuf buf) {
            BlockState state = Block.BLOCK_STATE_REGISTRY.byId(VarInt.read(buf));
            // One unrecognised id becomes air instead of rejecting the whole schematic.
            return state == null ? Blocks.AIR.defaultBlockState() : state;
        }

        @Override
        public void encode(ByteBuf buf, BlockState state) {
            VarInt.write(buf, Block.BLOCK_STATE_REGISTRY.getId(state));
        }
    };

    /**
     * Compact network form: a table of the distinct blockstates, then each block
     * as {@code position + palette index}. A schematic is mostly a handful of
     * states reused many times, so sending a blockstate per block would waste
     * most of the bytes.
     */
    public static final StreamCodec<ByteBuf, StructureData> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public StructureData decode(ByteBuf buf) {
            int paletteSize = VarInt.read(buf);
            // Checked before the ArrayList is sized, so a bogus length can't force a huge
            // allocation.
            if (paletteSize < 0 || paletteSize > MAX_NETWORK_BLOCKS) {
                throw new DecoderException("Schematic palette out of range: " + paletteSize);
            }
            List<BlockState> palette = new ArrayList<>(paletteSize);
            for (int i = 0; i < paletteSize; i++) {
                palette.add(STATE_STREAM_CODEC.decode(buf));
            }

            int count = VarInt.read(buf);
            // The same bound applies to the block count. An encoder sending more than
            // MAX_NETWORK_BLOCKS entries is rejected on decode.
            if (count < 0 || count > MAX_NETWORK_BLOCKS) {
                throw new DecoderException("Schematic size out of range: " + count);
            }
            List<Entry> blocks = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                BlockPos offset = BlockPos.STREAM_CODEC.decode(buf);
                int index = VarInt.read(buf);
                // Every index must point into the palette read above.
                if (index < 0 || index >= palette.size()) {
                    throw new DecoderException("Schematic palette index out of range: " + index);
                }
                blocks.add(new Entry(offset, palette.get(index)));
            }
            return new StructureData(blocks);
        }

        @Override
        public void encode(ByteBuf buf, StructureData data) {
            // Dedupe by blockstate identity; palette order follows first use.
            List<BlockState> palette = new ArrayList<>();
            // Each blockstate is a single shared instance, so identity lookup matches equality and
            // is cheaper.
            Map<BlockState, Integer> index = new IdentityHashMap<>();
            for (Entry entry : data.blocks()) {
                // The first occurrence fixes a state's index, so the encoding is deterministic for
                // a given block order.
                index.computeIfAbsent(entry.state(), s -> {
                    palette.add(s);
                    return palette.size() - 1;
                });
            }
            VarInt.write(buf, palette.size());
            for (BlockState state : palette) STATE_STREAM_CODEC.encode(buf, state);
            VarInt.write(buf, data.size());
            for (Entry entry : data.blocks()) {
                BlockPos.STREAM_CODEC.encode(buf, entry.offset());
                VarInt.write(buf, index.get(entry.state()));
            }
        }
    };

    public int size() {
        return blocks.size();
    }

    public boolean isEmpty() {
        return blocks.isEmpty();
    }

    /** Bounding-box corner of the structure; {@link BlockPos#ZERO} when empty. */
    public BlockPos min() {
        // MAX_VALUE seeds are replaced by the first entry. An empty list would leave them in
        // place, hence the ZERO fallback.
        int x = Integer.MAX_VALUE;
        int y = Integer.MAX_VALUE;
        int z = Integer.MAX_VALUE;
        for (Entry block : blocks) {
            x = Math.min(x, block.offset().getX());
            y = Math.min(y, block.offset().getY());
            z = Math.min(z, block.offset().getZ());
        }
        return blocks.isEmpty() ? BlockPos.ZERO : new BlockPos(x, y, z);
    }

    /** Shift every position so the corner sits at {@link BlockPos#ZERO}. */
    public StructureData normalised() {
        BlockPos min = min();
        // Already anchored: return the same instance instead of copying.
        if (min.equals(BlockPos.ZERO)) return this;
        List<Entry> moved = new ArrayList<>(blocks.size());
        for (Entry block : blocks) {
            moved.add(new Entry(block.offset().subtract(min), block.state()));
        }
        return new StructureData(moved);
    }

    /**
     * Rotate every block and its blockstate around the Y axis. Positions rotate
     * about the origin, so the result is re-normalised to stay anchored.
     */
    public StructureData rotated(Rotation rotation) {
        if (rotation == Rotation.NONE) return this;
        List<Entry> turned = new ArrayList<>(blocks.size());
        for (Entry block : blocks) {
            // Offsets turn about (0,0,0). For example, with CLOCKWISE_90, (2,0,1) becomes
            // (-1,0,2), which normalised() then shifts back to non-negative x.
            turned.add(new Entry(block.offset().rotate(rotation), block.state().rotate(rotation)));
        }
        return new StructureData(turned).normalised();
    }

    public StructureData sampled(int maxBlocks) {
        // Total budget of at most maxBlocks entries.
        if (maxBlocks <= 0 || blocks.size() <= maxBlocks) return this;
        // Uniform stride keeps the shape recognisable instead of hollowing it out.
        int step = (blocks.size() + maxBlocks - 1) / maxBlocks;
        List<Entry> thinned = new ArrayList<>(maxBlocks);
        // Takes every step-th entry in list order, so the result never exceeds maxBlocks.
        for (int i = 0; i < blocks.size(); i += step) thinned.add(blocks.get(i));
        return new StructureData(thinned);
    }

    /**
     * Keep only the surface: blocks with at least one empty face neighbour.
     * Everything buried inside is dropped.
     */
    public StructureData shell() {
        LongOpenHashSet filled = new LongOpenHashSet(blocks.size());
        // Packed-long positions give fast neighbour lookups without allocating a BlockPos per
        // check.
        for (Entry block : blocks) filled.add(block.offset().asLong());
        List<Entry> visible = new ArrayList<>();
        BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();
        for (Entry block : blocks) {
            for (Direction facing : Direction.values()) {
                scratch.setWithOffset(block.offset(), facing);
                // Any neighbour absent from the structure counts as open, whatever the world holds
                // there.
                if (!filled.contains(scratch.asLong())) {
                    visible.add(block);
                    break;
                }
            }
        }
        return new StructureData(visible);
    }

    /** Bounding-box dimensions. */
    public Vec3i dimensions() {
        if (blocks.isEmpty()) return Vec3i.ZERO;
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        int maxZ = Integer.MIN_VALUE;
        for (Entry block : blocks) {
            BlockPos offset = block.offset();
            minX = Math.min(minX, offset.getX());
            minY = Math.min(minY, offset.getY());
            minZ = Math.min(minZ, offset.getZ());
            maxX = Math.max(maxX, offset.getX());
            maxY = Math.max(maxY, offset.getY());
            maxZ = Math.max(maxZ, offset.getZ());
        }
        // Inclusive extent: offsets 0 to 4 along an axis give a size of 5.
        return new Vec3i(maxX - minX + 1, maxY - minY + 1, maxZ - minZ + 1);
    }

    /** Capture {@code positions} (non-air) relative to {@code origin}. */
    public static StructureData capture(ServerLevel level, Collection<BlockPos> positions, BlockPos origin) {
        List<Entry> entries = new ArrayList<>(positions.size());
        for (BlockPos pos : positions) {
            BlockState state = level.getBlockState(pos);
            // Air is not stored; a paste leaves those positions as they are.
            if (state.isAir()) continue;
            entries.add(new Entry(pos.subtract(origin), state));
        }
        return new StructureData(entries);
    }

    /**
     * Place every block offset from {@code origin}. Positions holding a
     * non-replaceable block, outside the build height, unloaded, or inside a
     * sub-level are left alone. Returns how many blocks went down.
     *
     * With {@code glueResult} the pasted positions become glued, so the pasted
     * structure arrives as one cohesive body.
     */
    public int paste(ServerLevel level, BlockPos origin, boolean glueResult) {
        // Looked up once instead of per block; null means gluing is off.
        var glue = glueResult ? GlueSavedData.get(level) : null;
        int placed = 0;
        for (Entry entry : blocks) {
            BlockPos target = origin.offset(entry.offset());
            if (level.isOutsideBuildHeight(target) || !level.isLoaded(target)) continue;
            if (SableBridge.subLevelAt(level, target) != null) continue;
            BlockState existing = level.getBlockState(target);
            // Same placement rules as the cannon, except an already matching block is not re-glued
            // here.
            if (!existing.isAir() && !existing.canBeReplaced()) continue;
            // Flag 3 notifies neighbours and sends the change to clients.
            level.setBlock(target, entry.state(), 3);
            if (glue != null) glue.glue(target);
            placed++;
        }
        return placed;
    }
}
