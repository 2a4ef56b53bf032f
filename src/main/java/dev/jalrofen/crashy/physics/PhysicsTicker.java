package dev.jalrofen.crashy.physics;

import dev.jalrofen.crashy.settings.CrashySettings;
import dev.jalrofen.crashy.settings.CrashySettingsData;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.jetbrains.annotations.Nullable;

/** Drives crash detection, shattering and debris once per server tick, level by level. */
@EventBusSubscriber(modid = "crashy")
public final class PhysicsTicker {
    /** The server the tracked state belongs to. */
    @Nullable private static MinecraftServer server;

    private PhysicsTicker() {}

    /** A closed world's bodies, queues and shards must not show in the next one, even before it ticks. */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        server = null;
        ImpactTracker.clear();
        ShatterQueue.clear();
        DebrisManager.clear();
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Bodies, queues and shards of a world that was closed mean nothing in the next one.
        if (event.getServer() != server) {
            server = event.getServer();
            ImpactTracker.clear();
            ShatterQueue.clear();
            DebrisManager.clear();
        }
        CrashySettingsData settings = CrashySettings.of(server);
        for (ServerLevel level : server.getAllLevels()) {
            ImpactTracker.tick(level, settings);
            ShatterQueue.tick(level);
            DebrisManager.tick(level, settings);
        }
    }
}
