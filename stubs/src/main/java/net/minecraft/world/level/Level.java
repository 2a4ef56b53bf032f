// Stand-in for Minecraft's Level: blocks and entities in maps.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether");
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    protected final Map<Long, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) { this.dimension = dimension; this.isClientSide = isClientSide; }

    private static ResourceKey<Level> key(String p) { return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(p)); }
    public ResourceKey<Level> dimension() { return dimension; }
    public abstract RegistryAccess registryAccess();
    public DamageSources damageSources() { return new DamageSources(registryAccess()); }
    public MinecraftServer getServer() { return null; }
    public GameRules getGameRules() { return getServer().getGameRules(); }
    public long getGameTime() { return gameTime; }
    /**
     * Fixed range of -64 to 319 for every dimension, unlike Minecraft, which reads the height from
     * the level's dimension type.
     */
    public boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < -64 || pos.getY() >= 320; }
    /**
     * Every position counts as loaded here, while Minecraft checks for a loaded chunk.
     */
    public boolean isLoaded(BlockPos pos) { return true; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos.asLong(), Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    public void setBlockEntity(BlockEntity be) { be.setLevel(this); blockEntities.put(be.getBlockPos().immutable(), be); }
    public void removeBlockEntity(BlockPos pos) { Optional.ofNullable(blockEntities.remove(pos)).ifPresent(BlockEntity::setRemoved); }
    public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, C context) { return cap.getCapability(this, pos, null, null, context); }
    public boolean addFreshEntity(Entity e) { return entities.contains(e) || entities.add(e); }
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) { return live(e -> e != except && e.getBoundingBox().intersects(box) && filter.test(e)); }
    public List<ItemEntity> drops() { return live(e -> e instanceof ItemEntity); }
    public List<? extends Player> players() { return live(e -> e instanceof Player); }
    public Player getPlayerByUUID(UUID id) { return players().stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
    /**
     * Only records the sound event; position, volume, pitch and the excluded player are ignored
     * and nothing is played.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    @SuppressWarnings("unchecked")
    protected <T> List<T> live(Predicate<Entity> p) { return (List<T>) entities.stream().filter(e -> !e.isRemoved() && p.test(e)).toList(); }

    /**
     * Ignores the flags, so no neighbour updates, light updates or client sync happen, unlike
     * Minecraft.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos at = pos.immutable();
        BlockState old = getBlockState(at);
        if (old == state || isOutsideBuildHeight(at)) return false;
        if (state.isAir()) blocks.remove(at.asLong()); else blocks.put(at.asLong(), state);
        if (old.getBlock() != state.getBlock()) old.onRemove(this, at, state, false);
        BlockEntity be = blockEntities.get(at);
        if (be != null) be.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock b && (be = b.newBlockEntity(at, state)) != null) setBlockEntity(be);
        state.onPlace(this, at, old, false);
        return true;
    }
}
