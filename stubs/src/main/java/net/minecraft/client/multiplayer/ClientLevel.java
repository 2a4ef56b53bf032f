// Stand-in for ClientLevel: reads the server level.
package net.minecraft.client.multiplayer;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) { super(server.dimension(), true); this.server = server; }
    public RegistryAccess registryAccess() { return server.registryAccess(); }
    /**
     * Reads straight through to the server level, where Minecraft's client level holds its own
     * synced copy.
     */
    public BlockState getBlockState(BlockPos pos) { return server.getBlockState(pos); }
    public BlockEntity getBlockEntity(BlockPos pos) { return server.getBlockEntity(pos); }
}
