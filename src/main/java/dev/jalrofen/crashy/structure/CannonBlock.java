/*
 * Defines the cannon block, which owns a CannonBlockEntity, shows a FIRING flag in its state,
 * ticks that entity on the server only, opens the cannon menu on use and drops the entity's
 * contents when the block is replaced by another block. The menu and the ticker both work on the
 * same block entity found at the block's position.
 */
package dev.jalrofen.crashy.structure;

import dev.jalrofen.crashy.registry.CrashyBlockEntities;
import dev.jalrofen.crashy.schematic.CannonMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/** The schematic cannon. {@code FIRING} is lit while it builds (see {@link CannonBlockEntity}). */
public class CannonBlock extends Block implements EntityBlock {
    public static final BooleanProperty FIRING = BooleanProperty.create("firing");

    public CannonBlock(Properties properties) {
        super(properties);
        // Every property needs a default value, so a placed cannon starts with FIRING false.
        registerDefaultState(stateDefinition.any().setValue(FIRING, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this the FIRING property would not exist in the state definition, and setting it
        // would throw.
        builder.add(FIRING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CannonBlockEntity(pos, state);
    }

    /** The cannon only works on the server. */
    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // The type check guards the cast: the ticker is handed out only for the cannon's own block
        // entity type, and null on the client means no ticking there.
        return level.isClientSide || type != CrashyBlockEntities.CANNON.get() ? null
                : (l, pos, s, cannon) -> CannonBlockEntity.tick(l, pos, s, (CannonBlockEntity) cannon);
    }

    /** Opens the cannon's menu; the client reads the cannon's position from the buffer. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // On the client neither check passes; the result still reports success so the hand swings,
        // while the server opens the menu and consumes the use.
        if (player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof CannonBlockEntity cannon) {
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (id, inventory, p) -> new CannonMenu(id, inventory, cannon), getName()),
                    buffer -> buffer.writeBlockPos(pos));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /** Drops the schematic and the fuel when the cannon is broken. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // A mere FIRING change keeps the same block, and the inventory with it.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof CannonBlockEntity cannon) {
            // Contents drop before super.onRemove, which removes the block entity, so they are
            // still there to drop.
            Containers.dropContents(level, pos, cannon.asContainer());
        }
        super.onRemove(state, level, pos, newState, moved);
    }
}
