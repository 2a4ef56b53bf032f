/*
 * Tells the client, with an empty message, to cancel a schematic upload; its handler calls
 * SchematicUpload.stop.
 */
package dev.jalrofen.crashy.network;

import dev.jalrofen.crashy.Crashy;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Cancels an upload in flight.
 */
public record SchematicStopPayload() implements CustomPacketPayload {

    public static final Type<SchematicStopPayload> TYPE = new Type<>(Crashy.id("schematic_stop"));

    /**
     * A single shared instance serves every decode, since the record has no fields that could tell
     * two packets apart.
     */
    private static final SchematicStopPayload INSTANCE = new SchematicStopPayload();

    /**
     * The unit codec writes no bytes, and every decode returns INSTANCE.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SchematicStopPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
