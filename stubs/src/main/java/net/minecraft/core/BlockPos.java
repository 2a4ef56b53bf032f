// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import com.mojang.serialization.*;
import io.netty.buffer.*;
import java.util.*;
import net.minecraft.network.codec.*;
import net.minecraft.world.level.block.*;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public static final Codec<BlockPos> CODEC = Codec.INT.listOf().comapFlatMap(l -> l.size() == 3 ? DataResult.success(new BlockPos(l.get(0), l.get(1), l.get(2)))
            : DataResult.error(() -> "Not a block position: " + l), p -> List.of(p.x, p.y, p.z));
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = new StreamCodec<>() {
        public BlockPos decode(ByteBuf b) { return of(b.readLong()); }
        public void encode(ByteBuf b, BlockPos p) { b.writeLong(p.asLong()); }
    };
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public static long asLong(int x, int y, int z) { return (x & 0x3FFFFFFL) << 38 | (z & 0x3FFFFFFL) << 12 | y & 0xFFFL; }
    public static BlockPos of(long l) { return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
    public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public long asLong() { return asLong(x, y, z); }
    /**
     * Always builds a new position, where Minecraft returns this same object when all three
     * offsets are zero.
     */
    public BlockPos offset(int a, int b, int c) { return new BlockPos(x + a, y + b, z + c); }
    public BlockPos offset(Vec3i v) { return offset(v.x, v.y, v.z); }
    public BlockPos subtract(Vec3i v) { return offset(-v.x, -v.y, -v.z); }
    public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }
    public BlockPos immutable() { return this; }
    public BlockPos rotate(Rotation r) {
        return switch (r) { case NONE -> immutable(); case CLOCKWISE_90 -> new BlockPos(-z, y, x); case CLOCKWISE_180 -> new BlockPos(-x, y, -z); case COUNTERCLOCKWISE_90 -> new BlockPos(z, y, -x); };
    }
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z), sx = Math.abs(a.x - b.x) + 1, sy = Math.abs(a.y - b.y) + 1;
        long n = (long) sx * sy * (Math.abs(a.z - b.z) + 1);
        return () -> new Iterator<>() {
            final MutableBlockPos p = new MutableBlockPos();
            long i;
            public boolean hasNext() { return i < n; }
            public BlockPos next() { long k = i++; return p.set(x0 + (int) (k % sx), y0 + (int) (k / sx % sy), z0 + (int) (k / sx / sy)); }
        };
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos set(int a, int b, int c) { x = a; y = b; z = c; return this; }
        public MutableBlockPos setWithOffset(Vec3i v, Direction d) { return set(v.x + d.getStepX(), v.y + d.getStepY(), v.z + d.getStepZ()); }
        public BlockPos immutable() { return new BlockPos(x, y, z); }
    }
}
