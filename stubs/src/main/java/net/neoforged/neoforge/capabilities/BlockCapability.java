// Stand-in for NeoForge's BlockCapability: a block-side lookup; a block entity that is a Container answers it.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

public final class BlockCapability<T, C> {
    @SuppressWarnings("unchecked")
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity be, C context) {
        return level.getBlockEntity(pos) instanceof Container c ? (T) new InvWrapper(c) : null;
    }
}
