// Stand-in for MultiPlayerGameMode: menu clicks to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer p = minecraft.player.serverPlayer;
        // Calls the server menu directly instead of sending Minecraft's button click packet.
        if (p.containerMenu.containerId == containerId && p.containerMenu.clickMenuButton(p, buttonId)) p.containerMenu.broadcastChanges();
    }
}
