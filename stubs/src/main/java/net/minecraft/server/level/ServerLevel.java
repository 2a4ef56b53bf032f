// Stand-in for Minecraft's ServerLevel: a server dimension that ticks, saves to <save>/<dimension>/ and loads back.
package net.minecraft.server.level;

import dev.ryanhcode.sable.sublevel.SubLevelContainer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Path folder;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path folder) {
        super(dimension, false);
        this.server = server;
        this.folder = folder;
        this.gameRules = server.getGameRules();
        this.dataStorage = new DimensionDataStorage(folder.resolve("data"), server.registryAccess());
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public RegistryAccess registryAccess() { return server.registryAccess(); }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
        return out;
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type);
        return players().size();
    }

    public void tick() {
        gameTime++;
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) if (!be.isRemoved()) tickBlockEntity(be);
        SubLevelContainer.get(this).tick();
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockState state = getBlockState(be.getBlockPos());
        if (!(state.getBlock() instanceof EntityBlock block)) return;
        BlockEntityTicker<T> ticker = block.getTicker(this, state, (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
    }

    public void save() {
        CompoundTag root = new CompoundTag();
        root.putLong("time", gameTime);
        ListTag blockList = new ListTag();
        blocks.forEach((pos, state) -> BlockState.CODEC.encodeStart(NbtOps.INSTANCE, state).result().ifPresent(t -> {
            CompoundTag entry = new CompoundTag();
            entry.putLong("pos", pos);
            entry.put("state", t);
            blockList.add(entry);
        }));
        root.put("blocks", blockList);
        ListTag entityList = new ListTag();
        for (BlockEntity be : blockEntities.values()) {
            CompoundTag entry = new CompoundTag();
            entry.putLong("pos", be.getBlockPos().asLong());
            entry.put("data", be.saveWithFullMetadata(registryAccess()));
            entityList.add(entry);
        }
        root.put("block_entities", entityList);
        try {
            Files.createDirectories(folder);
            NbtIo.writeCompressed(root, folder.resolve("blocks.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        dataStorage.save();
    }

    public void load() {
        Path file = folder.resolve("blocks.dat");
        if (!Files.exists(file)) return;
        CompoundTag root;
        try {
            root = NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        gameTime = root.getLong("time");
        ListTag blockList = root.getList("blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag entry = blockList.getCompound(i);
            BlockState.CODEC.parse(NbtOps.INSTANCE, entry.get("state")).result().ifPresent(s -> blocks.put(entry.getLong("pos"), s));
        }
        ListTag entityList = root.getList("block_entities", Tag.TAG_COMPOUND);
        for (int i = 0; i < entityList.size(); i++) {
            CompoundTag entry = entityList.getCompound(i);
            BlockPos pos = BlockPos.of(entry.getLong("pos"));
            BlockEntity be = BlockEntity.loadStatic(pos, getBlockState(pos), entry.getCompound("data"), registryAccess());
            if (be != null) setBlockEntity(be);
        }
    }
}
