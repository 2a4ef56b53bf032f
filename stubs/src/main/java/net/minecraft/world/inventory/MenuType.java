// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public record MenuType<T extends AbstractContainerMenu>(MenuSupplier<T> constructor) {
    public T create(int id, Inventory inv, RegistryFriendlyByteBuf buf) { return constructor instanceof IContainerFactory<T> f ? f.create(id, inv, buf) : constructor.create(id, inv); }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
