// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.HORIZONTAL_FACING;

public abstract class BlockBehaviour {
    protected final Properties properties;
    public BlockBehaviour(Properties p) { properties = p; }
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved) {}
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState now, boolean moved) { if (this instanceof EntityBlock && !now.is(state.getBlock())) level.removeBlockEntity(pos); }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }
    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
    /**
     * Turns horizontal facing for any block that has it, unlike Minecraft, where the base returns
     * the state unchanged and subclasses do the rotating.
     */
    protected BlockState rotate(BlockState state, Rotation r) { return state.hasProperty(HORIZONTAL_FACING) ? state.setValue(HORIZONTAL_FACING, r.rotate(state.getValue(HORIZONTAL_FACING))) : state; }

    public static class Properties {
        float destroyTime;
        SoundType sound = SoundType.STONE;
        boolean replaceable, air;
        public static Properties of() { return new Properties(); }
        /**
         * Sets only the destroy time, while Minecraft's also sets blast resistance.
         */
        public Properties strength(float t) { destroyTime = t; return this; }
        public Properties sound(SoundType s) { sound = s; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties air() { air = true; return this; }
    }
}
