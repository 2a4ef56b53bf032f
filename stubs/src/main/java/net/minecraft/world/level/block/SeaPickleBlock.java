// Stand-in for Minecraft's SeaPickleBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class SeaPickleBlock extends Block {
    public static final IntegerProperty PICKLES = BlockStateProperties.PICKLES;
    /**
     * Lacks Minecraft's waterlogged property.
     */
    public SeaPickleBlock(Properties p) { super(p, PICKLES); }
}
