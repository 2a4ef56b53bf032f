// Stand-in for LocalPlayer: the client player, tied to its server player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, BlockPos.ZERO, 0f, serverPlayer.getGameProfile());
        this.serverPlayer = serverPlayer;
    }

    public boolean isCreative() { return serverPlayer.isCreative(); }
    /**
     * Closes the server side directly, where Minecraft sends a container close packet.
     */
    public void closeContainer() { serverPlayer.doCloseContainer(); clientSideCloseContainer(); }
    public void clientSideCloseContainer() { super.closeContainer(); Minecraft.getInstance().setScreen(null); }
}
