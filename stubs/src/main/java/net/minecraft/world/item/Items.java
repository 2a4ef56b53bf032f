// Stand-in for Minecraft's Items: the vanilla items the mod and its tests use, registered on first use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STONE = block(Blocks.STONE, 64);
    public static final Item COBBLESTONE = block(Blocks.COBBLESTONE, 64);
    public static final Item BEDROCK = block(Blocks.BEDROCK, 64);
    public static final Item GLASS = block(Blocks.GLASS, 64);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS, 64);
    public static final Item STONE_SLAB = block(Blocks.STONE_SLAB, 64);
    public static final Item OAK_DOOR = block(Blocks.OAK_DOOR, 64);
    public static final Item RED_BED = block(Blocks.RED_BED, 1);
    public static final Item CANDLE = block(Blocks.CANDLE, 64);
    public static final Item SEA_PICKLE = block(Blocks.SEA_PICKLE, 64);
    public static final Item SHORT_GRASS = block(Blocks.SHORT_GRASS, 64);
    public static final Item TALL_GRASS = block(Blocks.TALL_GRASS, 64);
    public static final Item CHEST = block(Blocks.CHEST, 64);
    public static final Item GUNPOWDER = register("gunpowder", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item SLIME_BALL = register("slime_ball", new Item(new Item.Properties()));
    public static final Item PAPER = register("paper", new Item(new Item.Properties()));

    private Items() {}
    private static Item block(Block block, int stack) { return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties().stacksTo(stack))); }
    private static Item register(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item); }
}
