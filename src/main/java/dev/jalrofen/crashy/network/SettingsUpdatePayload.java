/*
 * Carries the settings a player asks for, from client to server. The settings screen sends a whole
 * settings record with hurtEntities flipped from the last synced value, not a single change.
 */
package dev.jalrofen.crashy.network;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.settings.CrashySettingsData;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * The settings a player wants, client to server. The server checks the sender may edit first.
 */
public record SettingsUpdatePayload(CrashySettingsData settings) implements CustomPacketPayload {

    public static final Type<SettingsUpdatePayload> TYPE = new Type<>(Crashy.id("settings_update"));

    /**
     * Only the settings are encoded. No edit flag travels with them, unlike the sync payload.
     */
    public static final StreamCodec<ByteBuf, SettingsUpdatePayload> STREAM_CODEC = StreamCodec.composite(
            CrashySettingsData.STREAM_CODEC, SettingsUpdatePayload::settings,
            SettingsUpdatePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
