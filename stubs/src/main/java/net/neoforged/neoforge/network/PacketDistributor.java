// Stand-in for NeoForge's PacketDistributor: hands payloads to the integrated game host.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.GameHost;

public final class PacketDistributor {
    /**
     * Goes through GameHost, not the player's connection as in NeoForge.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) { GameHost.current().send(player, payload, more); }
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... more) { GameHost.current().send(null, payload, more); }
}
