package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.schematic.SchematicItem;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.lwjgl.glfw.GLFW;

/**
 * The client's per-tick work and input: schematic uploads, the settings key, and opening the
 * schematic screen.
 */
@EventBusSubscriber(modid = "crashy", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class CrashyClientEvents {

    private static final KeyMapping SETTINGS_KEY = new KeyMapping("key.crashy.settings", GLFW.GLFW_KEY_K, "key.categories.crashy");

    private CrashyClientEvents() {}

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        SchematicUpload.tick();
        // Every queued press is consumed, so presses made while another screen was open don't
        // open the settings later.
        while (SETTINGS_KEY.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.screen == null) mc.setScreen(new CrashySettingsScreen());
        }
    }

    /** Using a blueprint in the air opens its screen, written or blank. */
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getLevel().isClientSide && event.getItemStack().getItem() instanceof SchematicItem) {
            Minecraft.getInstance().setScreen(new SchematicScreen(event.getHand()));
        }
    }

    /** The key mapping is registered on the mod bus, hence the second subscriber. */
    @EventBusSubscriber(modid = "crashy", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Keys {

        private Keys() {}

        @SubscribeEvent
        public static void register(RegisterKeyMappingsEvent event) {
            event.register(SETTINGS_KEY);
        }
    }
}
