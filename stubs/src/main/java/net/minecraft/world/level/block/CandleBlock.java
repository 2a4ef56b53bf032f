// Stand-in for Minecraft's CandleBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class CandleBlock extends Block {
    public static final IntegerProperty CANDLES = BlockStateProperties.CANDLES;
    /**
     * Lacks Minecraft's lit and waterlogged properties.
     */
    public CandleBlock(Properties p) { super(p, CANDLES); }
}
