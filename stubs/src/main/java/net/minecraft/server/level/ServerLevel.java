// Stand-in for Minecraft's ServerLevel: ticks, saves to <save>/<dimension>/.
package net.minecraft.server.level;

import dev.ryanhcode.sable.sublevel.SubLevelContainer;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Path file;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path folder) {
        super(dimension, false);
        this.server = server;
        file = folder.resolve("blocks.dat");
        dataStorage = new DimensionDataStorage(folder.resolve("data"), server.registryAccess());
    }

    public MinecraftServer getServer() { return server; }
    public RegistryAccess registryAccess() { return server.registryAccess(); }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public List<ServerPlayer> players() { return live(e -> e instanceof ServerPlayer); }
    /**
     * Always returns 1 and only records the particle type, unlike Minecraft, which sends the
     * particles to nearby players and returns how many players it reached.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { particles.add(type); return 1; }

    /**
     * Takes no argument, unlike Minecraft's tick, which takes a supplier saying whether tick time
     * remains.
     */
    public void tick() {
        gameTime++;
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) if (!be.isRemoved()) tick(be);
        SubLevelContainer.get(this).tick();
        for (Entity e : this.<Entity>live(x -> true)) e.tick();
        entities.removeIf(Entity::isRemoved);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(T be) {
        BlockState s = getBlockState(be.getBlockPos());
        BlockEntityTicker<T> t = s.getBlock() instanceof EntityBlock b ? b.getTicker(this, s, (BlockEntityType<T>) be.getType()) : null;
        if (t != null) t.tick(this, be.getBlockPos(), s, be);
    }

    public void save() throws IOException {
        CompoundTag root = new CompoundTag(), states = new CompoundTag();
        ListTag bes = new ListTag();
        blocks.forEach((pos, s) -> states.put("" + pos, BlockState.CODEC.encodeStart(NbtOps.INSTANCE, s).getOrThrow()));
        for (BlockEntity be : blockEntities.values()) bes.add(be.saveWithFullMetadata(registryAccess()));
        root.putLong("time", gameTime);
        root.put("blocks", states);
        root.put("block_entities", bes);
        Files.createDirectories(file.getParent());
        NbtIo.writeCompressed(root, file);
        dataStorage.save();
    }

    public void load() throws IOException {
        if (!Files.exists(file)) return;
        CompoundTag root = NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap()), states = root.getCompound("blocks");
        gameTime = root.getLong("time");
        for (String k : states.getAllKeys()) blocks.put(Long.parseLong(k), BlockState.CODEC.parse(NbtOps.INSTANCE, states.get(k)).getOrThrow());
        for (Tag t : root.getList("block_entities", Tag.TAG_COMPOUND)) {
            CompoundTag c = (CompoundTag) t;
            BlockPos pos = new BlockPos(c.getInt("x"), c.getInt("y"), c.getInt("z"));
            Optional.ofNullable(BlockEntity.loadStatic(pos, getBlockState(pos), c, registryAccess())).ifPresent(this::setBlockEntity);
        }
    }
}
