/*
 * Wires Crashy's packet types to their handlers and keeps each client's copy of the shared
 * settings current. Client-bound handlers pass payload fields to client state classes.
 * Server-bound handlers first confirm that the sender is a ServerPlayer, then hand the payload to
 * applySettings or SchematicActions. A settings edit goes through applySettings, which checks
 * canEdit, stores the new settings and calls broadcast. broadcast runs sendTo for each online
 * player. The Join subscriber calls sendTo at login, so a player holds the settings and an edit
 * flag from the start.
 */
package dev.jalrofen.crashy.network;

import dev.jalrofen.crashy.client.ClientSettings;
import dev.jalrofen.crashy.client.GlueHighlightState;
import dev.jalrofen.crashy.client.GlueSelectionState;
import dev.jalrofen.crashy.client.SchematicDownload;
import dev.jalrofen.crashy.client.SchematicUpload;
import dev.jalrofen.crashy.schematic.SchematicActions;
import dev.jalrofen.crashy.settings.CrashySettings;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers Crashy's payloads and keeps the shared server settings in sync.
 *
 * <p>Every change is written to {@link CrashySettings} and broadcast to all connected players.
 * Clients learn their own edit permission from the same packet, and the check is made again on
 * every edit.
 */
public final class CrashyNetwork {

    /**
     * Holds only static members; the private constructor keeps it from being instantiated.
     */
    private CrashyNetwork() {}

    /**
     * Listens on the mod event bus, where RegisterPayloadHandlersEvent is posted, unlike Join
     * below, which listens on the game bus.
     */
    @EventBusSubscriber(modid = "crashy", bus = EventBusSubscriber.Bus.MOD)
    public static final class Registration {

        private Registration() {}

        @SubscribeEvent
        public static void register(RegisterPayloadHandlersEvent event) {
            // Every payload registered through this registrar shares version "1"; NeoForge matches
            // this string against the other side's registration when a connection is set up.
            PayloadRegistrar registrar = event.registrar("1");

            // Handlers are called on the network thread, so each one wraps its work in enqueueWork
            // to run it on the main thread before any client or world state is touched.
            registrar.playToClient(
                    GlueHighlightPayload.TYPE,
                    GlueHighlightPayload.STREAM_CODEC,
                    ((payload, context) -> context.enqueueWork(() -> GlueHighlightState.accept(payload.positions())))
            );
            // An empty corner reaches GlueSelectionState as null, which is how the record from
            // GlueSelectionPayload.cleared() arrives on the client.
            registrar.playToClient(
                    GlueSelectionPayload.TYPE,
                    GlueSelectionPayload.STREAM_CODEC,
                    (payload, context) ->
                            context.enqueueWork(() -> GlueSelectionState.accept(payload.corner().orElse(null), payload.maxDistance(), payload.maxVolume()))
            );
            registrar.playToClient(
                    SettingsSyncPayload.TYPE,
                    SettingsSyncPayload.STREAM_CODEC,
                    (payload, context) -> context.enqueueWork(() -> ClientSettings.accept(payload.settings(), payload.canEdit()))
            );
            registrar.playToClient(
                    SchematicDownloadPayload.TYPE,
                    SchematicDownloadPayload.STREAM_CODEC,
                    (payload, context) ->
                            context.enqueueWork(() -> SchematicDownload.accept(payload.name(), payload.total(), payload.offset(), payload.data()))
            );
            // The stop packet has no fields; its handler only calls SchematicUpload.stop on the
            // client.
            registrar.playToClient(
                    SchematicStopPayload.TYPE,
                    SchematicStopPayload.STREAM_CODEC,
                    (payload, context) -> context.enqueueWork(SchematicUpload::stop)
            );

            // All four server-bound handlers follow one pattern: inside enqueueWork the sender is
            // matched as a ServerPlayer, and the payload is dropped otherwise, so applySettings
            // and SchematicActions only receive a server-side player.
            registrar.playToServer(
                    SettingsUpdatePayload.TYPE,
                    SettingsUpdatePayload.STREAM_CODEC,
                    (payload, context) -> context.enqueueWork(() -> {
                        if (context.player() instanceof ServerPlayer player) {
                            applySettings(player, payload);
                        }
                    })
            );
            registrar.playToServer(
                    SchematicSavePayload.TYPE,
                    SchematicSavePayload.STREAM_CODEC,
                    (payload, context) -> context.enqueueWork(() -> {
                        if (context.player() instanceof ServerPlayer player) {
                            SchematicActions.save(player, payload);
                        }
                    })
            );
            registrar.playToServer(
                    SchematicUploadPayload.TYPE,
                    SchematicUploadPayload.STREAM_CODEC,
                    (payload, context) -> context.enqueueWork(() -> {
                        if (context.player() instanceof ServerPlayer player) {
                            SchematicActions.upload(player, payload);
                        }
                    })
            );
            registrar.playToServer(
                    SchematicActionPayload.TYPE,
                    SchematicActionPayload.STREAM_CODEC,
                    (payload, context) -> context.enqueueWork(() -> {
                        if (context.player() instanceof ServerPlayer player) {
                            SchematicActions.apply(player, payload);
                        }
                    })
            );

        }
    }

    /**
     * A sender without edit rights gets the stored settings back with canEdit false, and nothing
     * is stored; an allowed edit replaces the stored settings and is sent to every player, the
     * sender included.
     */
    private static void applySettings(ServerPlayer player, SettingsUpdatePayload payload) {
        if (!canEdit(player)) {
            PacketDistributor.sendToPlayer(player, new SettingsSyncPayload(CrashySettings.of(player.server), false));
            return;
        }

        // The store must come before broadcast, because sendTo reads the settings again through
        // CrashySettings.of for each player at send time.
        CrashySettings.get(player.server).set(payload.settings());
        broadcast(player.server);
    }

    /**
     * Whether {@code player} may edit settings: permission level 2, or being the host of a
     * singleplayer world.
     */
    public static boolean canEdit(ServerPlayer player) {
        return player.hasPermissions(2) || player.server.isSingleplayerOwner(player.getGameProfile());
    }

    /**
     * Pairs the server's current settings with this player's own edit flag, so players in one
     * broadcast can receive different canEdit values.
     */
    public static void sendTo(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, new SettingsSyncPayload(CrashySettings.of(player.server), canEdit(player)));
    }

    /**
     * Each online player gets a separate packet from sendTo instead of one shared payload, because
     * canEdit is worked out per player.
     */
    public static void broadcast(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            sendTo(player);
        }
    }

    /**
     * Listens on the game bus, where player login events are posted.
     */
    @EventBusSubscriber(modid = "crashy", bus = EventBusSubscriber.Bus.GAME)
    public static final class Join {

        private Join() {}

        @SubscribeEvent
        public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
            // Only a server-side player is sent settings; the event's entity is type-checked
            // before use.
            if (event.getEntity() instanceof ServerPlayer player) {
                sendTo(player);
            }
        }
    }
}
