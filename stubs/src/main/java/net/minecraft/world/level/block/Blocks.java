// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests use, registered on first use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air().replaceable()));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5f, 6)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of().strength(2, 6)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of().strength(-1, 3600000)));
    public static final Block GLASS = register("glass", new Block(Properties.of().strength(0.3f).sound(SoundType.GLASS)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().strength(2, 3).sound(SoundType.WOOD)));
    public static final Block STONE_SLAB = register("stone_slab", new SlabBlock(Properties.of().strength(2, 6)));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(Properties.of().strength(3).sound(SoundType.WOOD)));
    public static final Block RED_BED = register("red_bed", new BedBlock(Properties.of().strength(0.2f).sound(SoundType.WOOD)));
    public static final Block CANDLE = register("candle", new CandleBlock(Properties.of().strength(0.1f)));
    public static final Block SEA_PICKLE = register("sea_pickle", new SeaPickleBlock(Properties.of().strength(0)));
    public static final Block SHORT_GRASS = register("short_grass", new Block(Properties.of().strength(0).replaceable().sound(SoundType.GRASS)));
    public static final Block TALL_GRASS = register("tall_grass", new DoublePlantBlock(Properties.of().strength(0).replaceable().sound(SoundType.GRASS)));
    public static final Block CHEST = register("chest", new ChestBlock(Properties.of().strength(2.5f).sound(SoundType.WOOD)));

    private Blocks() {}
    private static Block register(String name, Block block) { return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block); }
}
