// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;

public record CommandSourceStack(Consumer<Component> output, MinecraftServer getServer, ServerLevel getLevel, int permission, Entity entity) {
    public boolean hasPermission(int level) { return permission >= level; }
    public ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }
    public void sendFailure(Component message) { output.accept(message); }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        Component text = message.get();
        output.accept(text);
        if (!broadcastToOps) return;
        // Ops get the bare text here; Minecraft wraps it in a grey italic admin line and checks
        // feedback game rules.
        for (ServerPlayer p : getServer.getPlayerList().getPlayers()) if (p != entity && p.hasPermissions(2)) p.sendSystemMessage(text);
        if (entity != null) getServer.consoleLog.add(text);
    }
}
