// Stand-in for Minecraft's MinecraftServer: the integrated server's levels, players, commands and tick.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import org.jetbrains.annotations.Nullable;

public class MinecraftServer implements CommandSource {
    public final List<Component> consoleLog = new ArrayList<>();
    private final Path saveDir;
    private final Registry<DamageType> damageTypes = new Registry<>(Registries.DAMAGE_TYPE);
    private final RegistryAccess registryAccess = new RegistryAccess(damageTypes);
    private final GameRules gameRules = new GameRules();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private @Nullable GameProfile singleplayerProfile;
    private int tickCount;

    public MinecraftServer(Path saveDir, List<Path> dataRoots) {
        this.saveDir = saveDir;
        damageTypes.register(DamageSources.GENERIC, new DamageType("generic", 0.0f));
        for (Path root : dataRoots) loadDamageTypes(root.resolve("data"));
        Path levelDat = saveDir.resolve("level.dat");
        try {
            if (Files.exists(levelDat)) {
                CompoundTag tag = NbtIo.readCompressed(levelDat, NbtAccounter.unlimitedHeap());
                gameRules.load(tag.getCompound("GameRules"));
                tickCount = tag.getInt("Ticks");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER)) {
            ServerLevel level = new ServerLevel(this, key, saveDir.resolve(key.location().getPath()));
            level.load();
            levels.put(key, level);
        }
    }

    private void loadDamageTypes(Path data) {
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                Path rel = data.relativize(file);
                if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("damage_type")) continue;
                String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(rel.getName(0).toString(), path.substring(0, path.length() - 5));
                DamageType.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)))
                        .result().ifPresent(type -> damageTypes.register(ResourceKey.create(Registries.DAMAGE_TYPE, id), type));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public RegistryAccess registryAccess() { return registryAccess; }
    public GameRules getGameRules() { return gameRules; }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public @Nullable ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public int getTickCount() { return tickCount; }
    public void setSingleplayerProfile(@Nullable GameProfile profile) { singleplayerProfile = profile; }
    public boolean isSingleplayerOwner(GameProfile profile) { return singleplayerProfile != null && singleplayerProfile.getId().equals(profile.getId()); }
    public int getProfilePermissions(GameProfile profile) { return playerList.permissionLevel(profile.getId()); }
    @Override public void sendSystemMessage(Component message) { consoleLog.add(message); }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, this, overworld(), 4, null);
    }

    public ServerPlayer createPlayer(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, overworld(), new GameProfile(id, name));
        overworld().addFreshEntity(player);
        playerList.add(player);
        return player;
    }

    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void saveAll() {
        CompoundTag tag = new CompoundTag();
        tag.put("GameRules", gameRules.createTag());
        tag.putInt("Ticks", tickCount);
        try {
            Files.createDirectories(saveDir);
            NbtIo.writeCompressed(tag, saveDir.resolve("level.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (ServerLevel level : levels.values()) level.save();
    }

    public void stopServer() {
        saveAll();
    }
}
