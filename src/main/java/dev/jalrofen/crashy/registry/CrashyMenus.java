package dev.jalrofen.crashy.registry;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.schematic.CannonMenu;
import dev.jalrofen.crashy.schematic.SaverConvertMenu;
import dev.jalrofen.crashy.schematic.SaverSaveMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The three machine menus. The client builds each one from the buffer the server wrote when it
 * opened the menu, so every factory here is a menu's buffer constructor.
 */
public final class CrashyMenus {

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, Crashy.MOD_ID);

    public static final DeferredHolder<MenuType<?>, MenuType<SaverSaveMenu>> SAVER_SAVE =
            MENUS.register("saver_save", () -> IMenuTypeExtension.create(SaverSaveMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<SaverConvertMenu>> SAVER_CONVERT =
            MENUS.register("saver_convert", () -> IMenuTypeExtension.create(SaverConvertMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<CannonMenu>> CANNON =
            MENUS.register("cannon", () -> IMenuTypeExtension.create(CannonMenu::new));

    private CrashyMenus() {}
}
