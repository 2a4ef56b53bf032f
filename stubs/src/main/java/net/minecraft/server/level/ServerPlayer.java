// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.neoforged.fml.GameHost;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private GameType gameType = GameType.SURVIVAL;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 64, 0), 0, profile);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    /**
     * Returns nothing and always applies the mode, unlike Minecraft, whose version returns false
     * when the mode is unchanged.
     */
    public void setGameMode(GameType type) { gameType = type; type.updatePlayerAbilities(getAbilities()); }
    public boolean isCreative() { return gameType == GameType.CREATIVE; }
    public boolean isSpectator() { return gameType == GameType.SPECTATOR; }
    public boolean hasPermissions(int level) { return server.getProfilePermissions(getGameProfile()) >= level; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this::sendSystemMessage, server, serverLevel(), server.getProfilePermissions(getGameProfile()), this); }
    public void closeContainer() { doCloseContainer(); GameHost.menuClosed(this); }
    public void doCloseContainer() { containerMenu.removed(this); containerMenu = inventoryMenu; }

    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extra) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
        extra.accept(buf);
        GameHost.menuOpened(this, menu, provider.getDisplayName(), buf);
        return OptionalInt.of(containerCounter);
    }

    public void tick() {
        super.tick();
        if (!containerMenu.stillValid(this)) closeContainer();
    }
}
