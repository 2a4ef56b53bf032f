package dev.jalrofen.crashy;

import dev.jalrofen.crashy.registry.CrashyBlockEntities;
import dev.jalrofen.crashy.registry.CrashyBlocks;
import dev.jalrofen.crashy.registry.CrashyComponents;
import dev.jalrofen.crashy.registry.CrashyItems;
import dev.jalrofen.crashy.registry.CrashyMenus;
import dev.jalrofen.crashy.registry.CrashySounds;
import dev.jalrofen.crashy.registry.CrashyTriggers;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: hooks every registry, the config and the game rules into the loader.
 */
@Mod(Crashy.MOD_ID)
public final class Crashy {

    public static final String MOD_ID = "crashy";
    public static final Logger LOGGER = LoggerFactory.getLogger("Crashy");

    public Crashy(IEventBus modBus, ModContainer container) {
        // Blocks go first only for readability. Each register waits for its own RegisterEvent.
        CrashyBlocks.BLOCKS.register(modBus);
        CrashyItems.ITEMS.register(modBus);
        CrashyBlockEntities.BLOCK_ENTITIES.register(modBus);
        CrashyMenus.MENUS.register(modBus);
        CrashyComponents.COMPONENTS.register(modBus);
        CrashySounds.SOUNDS.register(modBus);
        CrashyTriggers.TRIGGERS.register(modBus);

        container.registerConfig(ModConfig.Type.COMMON, CrashyConfig.SPEC);
        CrashyGameRules.init();
        modBus.addListener(BuildCreativeModeTabContentsEvent.class, Crashy::addToTabs);
    }

    /** A location in the mod's namespace, e.g. {@code crashy:glue}. */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    private static void addToTabs(BuildCreativeModeTabContentsEvent event) {
        // The two items sit with the tools, the two machines with the functional blocks.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(CrashyItems.BLUEPRINT.get());
            event.accept(CrashyItems.GLUE.get());
        } else if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(CrashyItems.CANNON.get());
            event.accept(CrashyItems.BUILD_SAVER.get());
        }
    }
}
