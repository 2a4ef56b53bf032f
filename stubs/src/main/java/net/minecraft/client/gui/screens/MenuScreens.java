// Stand-in for MenuScreens: screen factory per menu type.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /**
     * A second factory for the same type silently replaces the first here, where Minecraft throws
     * IllegalStateException.
     */
    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> f) { SCREENS.put(type, f); }
    @SuppressWarnings("unchecked")
    public static Screen create(AbstractContainerMenu menu, Inventory inv, Component title) {
        var f = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(menu.getType());
        return f == null ? null : f.create(menu, inv, title);
    }
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> { U create(T menu, Inventory inv, Component title); }
}
