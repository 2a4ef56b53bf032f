// Stand-in for Minecraft's Items: air, gunpowder and a BlockItem for each vanilla block but fire.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class Items {
    public static final Item AIR = r("air", new Item(new Item.Properties())), GUNPOWDER = r("gunpowder", new Item(new Item.Properties()));
    static { Block air = Blocks.AIR; for (Block b : BuiltInRegistries.BLOCK) if (b != air && b != Blocks.FIRE) r(BuiltInRegistries.BLOCK.getKey(b).getPath(), new BlockItem(b, new Item.Properties())); }
    private static Item r(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item); }
}
