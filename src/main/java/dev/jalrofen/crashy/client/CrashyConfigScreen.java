/*
 * On client setup, queued work looks up the mod's container by its id and registers a factory that
 * builds NeoForge's generated ConfigurationScreen, which lets the mod list open a config screen;
 * if no container with that id is found, nothing is registered.
 */
package dev.jalrofen.crashy.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Registers NeoForge's generated config screen for the mod in the mod list.
 */
@EventBusSubscriber(modid = "crashy", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class CrashyConfigScreen {

    private CrashyConfigScreen() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the registration to the main thread instead of running it during
        // parallel setup.
        event.enqueueWork(() -> ModList.get().getModContainerById("crashy").ifPresent(container ->
                container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new)));
    }
}
