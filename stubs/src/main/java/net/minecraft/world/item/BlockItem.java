// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.network.chat.*;
import net.minecraft.world.level.block.*;

public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block, Properties p) { super(p); this.block = block; }
    public Block getBlock() { return block; }
    public Component getDescription() { return block.getName(); }
}
