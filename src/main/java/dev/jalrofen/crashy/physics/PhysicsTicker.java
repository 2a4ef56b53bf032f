package dev.jalrofen.crashy.physics;

import dev.jalrofen.crashy.settings.CrashySettings;
import dev.jalrofen.crashy.settings.CrashySettingsData;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** Drives crash detection, shattering and debris once per server tick, level by level. */
@EventBusSubscriber(modid = "crashy")
public final class PhysicsTicker {

    private PhysicsTicker() {}

    /** A closed world's bodies, queues and shards must not show in the next one. */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        ImpactTracker.clear();
        ShatterQueue.clear();
        DebrisManager.clear();
        CrashDamage.clear();
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        CrashySettingsData settings = CrashySettings.of(event.getServer());
        for (ServerLevel level : event.getServer().getAllLevels()) {
            ImpactTracker.tick(level, settings);
            ShatterQueue.tick(level);
            DebrisManager.tick(level, settings);
        }
    }
}
