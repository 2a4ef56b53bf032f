// Stand-in for Minecraft's SlabBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;
    /**
     * Lacks Minecraft's waterlogged property.
     */
    public SlabBlock(Properties p) { super(p, TYPE); }
}
