// Stand-in for Minecraft's NbtUtils: block states as NBT.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public final class NbtUtils {
    private NbtUtils() {}
    public static CompoundTag writeBlockState(BlockState state) { return (CompoundTag) BlockState.CODEC.encodeStart(NbtOps.INSTANCE, state).getOrThrow(); }
    public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag tag) {
        ResourceLocation id = ResourceLocation.tryParse(tag.getString("Name"));
        boolean known = id != null && blocks.get(ResourceKey.create(Registries.BLOCK, id)).isPresent();
        // Any bad property turns the result to air; Minecraft keeps the block and skips the bad
        // property.
        return known ? BlockState.CODEC.parse(NbtOps.INSTANCE, tag).result().orElse(Blocks.AIR.defaultBlockState()) : Blocks.AIR.defaultBlockState();
    }
}
