// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and with what permission level.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    private final CommandSource source;
    private final MinecraftServer server;
    private final ServerLevel level;
    private final int permissionLevel;
    private final @Nullable Entity entity;

    public CommandSourceStack(CommandSource source, MinecraftServer server, ServerLevel level, int permissionLevel, @Nullable Entity entity) {
        this.source = source;
        this.server = server;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return level; }
    public @Nullable ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        Component text = message.get();
        source.sendSystemMessage(text);
        if (!broadcastToOps) return;
        for (ServerPlayer p : server.getPlayerList().getPlayers())
            if (p != source && p.hasPermissions(2)) p.sendSystemMessage(text);
        if (source != server) server.sendSystemMessage(text);
    }

    public void sendFailure(Component message) { source.sendSystemMessage(message); }
}
