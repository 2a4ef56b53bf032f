package dev.jalrofen.crashy.structure;

import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.glue.GlueSavedData;
import dev.jalrofen.crashy.registry.CrashyBlockEntities;
import dev.jalrofen.crashy.schematic.SaverConvertMenu;
import dev.jalrofen.crashy.schematic.SaverSaveMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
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

/**
 * The Build Saver. Use saves the glued structure touching it; crouch-use
 * switches to convert mode, which turns a file into a blueprint.
 * {@code LOADED} shows whether a structure is held.
 */
public class BuildSaverBlock extends Block implements EntityBlock {
    public static final BooleanProperty LOADED = BooleanProperty.create("loaded");

    public BuildSaverBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(LOADED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LOADED);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BuildSaverBlockEntity(pos, state);
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        return level.isClientSide || type != CrashyBlockEntities.BUILD_SAVER.get() ? null
                : (l, pos, s, saver) -> BuildSaverBlockEntity.tick(l, pos, s, (BuildSaverBlockEntity) saver);
    }

    /**
     * Crouching opens convert mode. Otherwise the glued blocks joined to the saver
     * through faces are captured, up to the blueprint limit, and save mode opens.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        if (!(player instanceof ServerPlayer serverPlayer) || !(level instanceof ServerLevel server)
                || !(level.getBlockEntity(pos) instanceof BuildSaverBlockEntity saver)) {
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        if (player.isShiftKeyDown()) {
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (id, inventory, p) -> new SaverConvertMenu(id, inventory, saver), getName()),
                    buffer -> buffer.writeBlockPos(pos));
        } else {
            var glued = GlueSavedData.get(server).joined(server, pos, CrashyConfig.MAX_BLUEPRINT_BLOCKS.get());
            // Positions are kept relative to the saver; an empty capture unloads it.
            saver.setStructure(StructureData.capture(server, glued, pos));
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (id, inventory, p) -> new SaverSaveMenu(id, inventory, saver), getName()),
                    buffer -> SaverSaveMenu.writePreview(saver, buffer));
        }
        return InteractionResult.CONSUME;
    }

    /** Drops the blank and the finished blueprint when the saver is broken. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // A mere LOADED change keeps the same block, and the inventory with it.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof BuildSaverBlockEntity saver) {
            Containers.dropContents(level, pos, saver.asContainer());
        }
        super.onRemove(state, level, pos, newState, moved);
    }
}
