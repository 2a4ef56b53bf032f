/*
 * Registers the mod's two machine blocks under the mod's namespace; the item and block entity
 * registries look these holders up.
 */
package dev.jalrofen.crashy.registry;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.structure.BuildSaverBlock;
import dev.jalrofen.crashy.structure.CannonBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CrashyBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, Crashy.MOD_ID);

    /**
     * Strength sets both hardness and blast resistance to the same value, so the cannon at 3.5
     * takes longer to mine and resists blasts better than the saver at 2.5.
     */
    public static final DeferredHolder<Block, CannonBlock> CANNON = BLOCKS.register("cannon",
            () -> new CannonBlock(BlockBehaviour.Properties.of().strength(3.5f)));
    public static final DeferredHolder<Block, BuildSaverBlock> BUILD_SAVER = BLOCKS.register("build_saver",
            () -> new BuildSaverBlock(BlockBehaviour.Properties.of().strength(2.5f)));

    private CrashyBlocks() {}
}
