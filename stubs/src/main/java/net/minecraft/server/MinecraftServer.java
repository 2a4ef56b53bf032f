// Stand-in for Minecraft's MinecraftServer: levels, players, commands, tick.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.JsonOps;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    public final List<Component> consoleLog = new ArrayList<>();
    private final Path dir;
    private final Registry<DamageType> damageTypes = new Registry<>(Registries.DAMAGE_TYPE);
    private final RegistryAccess registryAccess = new RegistryAccess(damageTypes);
    private final GameRules gameRules = new GameRules();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private GameProfile owner;

    public MinecraftServer(Path saveDir, List<Path> dataRoots) {
        dir = saveDir;
        damageTypes.register(DamageSources.GENERIC, new DamageType("generic", 0));
        try {
            for (Path root : dataRoots) for (Path ns : ls(root.resolve("data"), "*")) for (Path f : ls(ns.resolve("damage_type"), "*.json"))
                damageTypes.register(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString(), f.getFileName().toString().replace(".json", ""))),
                        DamageType.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(Files.readString(f))).getOrThrow());
            // Only the overworld and the nether are created; Minecraft also creates the end.
            for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER)) {
                levels.put(key, new ServerLevel(this, key, dir.resolve(key.location().getPath())));
                levels.get(key).load();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Iterable<Path> ls(Path p, String glob) throws IOException { return Files.isDirectory(p) ? Files.newDirectoryStream(p, glob) : List.of(); }
    public RegistryAccess registryAccess() { return registryAccess; }
    public GameRules getGameRules() { return gameRules; }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public void setSingleplayerProfile(GameProfile profile) { owner = profile; }
    public boolean isSingleplayerOwner(GameProfile profile) { return profile.equals(owner); }
    public int getProfilePermissions(GameProfile profile) { return playerList.permissionLevel(profile.getId()); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(consoleLog::add, this, overworld(), 4, null); }
    /**
     * Posts no ServerStoppingEvent and leaves players listed; under NeoForge a real stop fires
     * ServerStoppingEvent before saving and removes the players.
     */
    public void stopServer() {
        for (ServerPlayer p : playerList.getPlayers()) NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
        saveAll();
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }

    public ServerPlayer createPlayer(String name) {
        ServerPlayer p = new ServerPlayer(this, overworld(), new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name));
        overworld().addFreshEntity(p);
        playerList.getPlayers().add(p);
        return p;
    }

    /**
     * Ticks only the levels; Minecraft's tick also runs the player list, network connections and
     * autosave.
     */
    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        levels.values().forEach(ServerLevel::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void saveAll() {
        try {
            for (ServerLevel level : levels.values()) level.save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
