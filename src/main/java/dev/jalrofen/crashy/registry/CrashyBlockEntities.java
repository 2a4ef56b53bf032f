/*
 * Registers the block entity types of the cannon and the Build Saver, each bound to its one block,
 * so the game knows which block entity class to create when one of those blocks is placed.
 */
package dev.jalrofen.crashy.registry;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.structure.BuildSaverBlockEntity;
import dev.jalrofen.crashy.structure.CannonBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CrashyBlockEntities {

    /**
     * Each supplier below runs only when this registry fills, after blocks are registered, so
     * reading the CrashyBlocks holders inside it is in order.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, Crashy.MOD_ID);

    // No data fixer type: null is what mods pass.
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CannonBlockEntity>> CANNON =
            BLOCK_ENTITIES.register("cannon", () -> BlockEntityType.Builder
                    .of(CannonBlockEntity::new, CrashyBlocks.CANNON.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BuildSaverBlockEntity>> BUILD_SAVER =
            BLOCK_ENTITIES.register("build_saver", () -> BlockEntityType.Builder
                    .of(BuildSaverBlockEntity::new, CrashyBlocks.BUILD_SAVER.get()).build(null));

    private CrashyBlockEntities() {}
}
