// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;

public final class Blocks {
    public static final Block AIR = r("air", new Block(Properties.of().air().replaceable()));
    public static final Block STONE = r("stone", new Block(Properties.of().strength(1.5f)));
    public static final Block BEDROCK = r("bedrock", new Block(Properties.of().strength(-1)));
    public static final Block GLASS = r("glass", new Block(Properties.of().strength(0.3f).sound(SoundType.GLASS)));
    public static final Block OAK_PLANKS = r("oak_planks", new Block(Properties.of().strength(2).sound(SoundType.WOOD)));
    public static final Block STONE_SLAB = r("stone_slab", new SlabBlock(Properties.of().strength(2)));
    public static final Block OAK_DOOR = r("oak_door", new DoorBlock(Properties.of().strength(3).sound(SoundType.WOOD)));
    public static final Block RED_BED = r("red_bed", new BedBlock(Properties.of().strength(0.2f).sound(SoundType.WOOD)));
    public static final Block CANDLE = r("candle", new CandleBlock(Properties.of().strength(0.1f)));
    public static final Block SEA_PICKLE = r("sea_pickle", new SeaPickleBlock(Properties.of()));
    public static final Block SHORT_GRASS = r("short_grass", new Block(Properties.of().replaceable().sound(SoundType.GRASS)));
    public static final Block TALL_GRASS = r("tall_grass", new DoublePlantBlock(Properties.of().replaceable().sound(SoundType.GRASS)));
    /**
     * A plain Block here, unlike Minecraft's fire, which is a FireBlock that spreads and burns
     * out.
     */
    public static final Block FIRE = r("fire", new Block(Properties.of().replaceable()));
    public static final Block CHEST = r("chest", new ChestBlock(Properties.of().strength(2.5f).sound(SoundType.WOOD)));
    private static Block r(String name, Block b) { return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), b); }
}
