/*
 * Binds each of the three menu types to the screen that the client opens for it, during
 * RegisterMenuScreensEvent on the mod bus; because the subscriber is marked Dist.CLIENT, it is
 * only registered on the client.
 */
package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.registry.CrashyMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "crashy", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class CrashyScreens {

    private CrashyScreens() {}

    @SubscribeEvent
    public static void register(RegisterMenuScreensEvent event) {
        // Each factory receives the menu built for that menu type, so every screen must accept the
        // menu class its type produces.
        event.register(CrashyMenus.SAVER_SAVE.get(),
                (menu, inventory, title) -> new SaverSaveScreen(menu, inventory, title));
        event.register(CrashyMenus.SAVER_CONVERT.get(),
                (menu, inventory, title) -> new SaverConvertScreen(menu, inventory, title));
        event.register(CrashyMenus.CANNON.get(),
                (menu, inventory, title) -> new CannonScreen(menu, inventory, title));
    }
}
