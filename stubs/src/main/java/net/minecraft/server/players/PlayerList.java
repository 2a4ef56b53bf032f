// Stand-in for Minecraft's PlayerList: the logged-in players and their permission levels.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.jetbrains.annotations.Nullable;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, Integer> permissions = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> getPlayers() { return players; }

    public @Nullable ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer p : players) if (p.getUUID().equals(id)) return p;
        return null;
    }

    public void op(GameProfile profile) { setPermissionLevel(profile.getId(), 4); }
    public void setPermissionLevel(UUID id, int level) { if (level > 0) permissions.put(id, level); else permissions.remove(id); }
    public int permissionLevel(UUID id) { return permissions.getOrDefault(id, 0); }

    public void add(ServerPlayer player) { if (!players.contains(player)) players.add(player); }
}
