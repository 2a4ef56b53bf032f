/*
 * Carries the world's settings from server to client, together with one flag for whether the
 * receiving player may edit them. ClientSettings keeps this same pair for the settings screen.
 */
package dev.jalrofen.crashy.network;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.settings.CrashySettingsData;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * The world's settings, server to client, with whether this player may edit them.
 */
public record SettingsSyncPayload(CrashySettingsData settings, boolean canEdit) implements CustomPacketPayload {

    public static final Type<SettingsSyncPayload> TYPE = new Type<>(Crashy.id("settings_sync"));

    /**
     * Composite writes the fields in the listed order, settings then the boolean, and reads them
     * back the same way.
     */
    public static final StreamCodec<ByteBuf, SettingsSyncPayload> STREAM_CODEC = StreamCodec.composite(
            CrashySettingsData.STREAM_CODEC, SettingsSyncPayload::settings,
            ByteBufCodecs.BOOL, SettingsSyncPayload::canEdit,
            SettingsSyncPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
