/*
 * Holds one slice of a named schematic sent from server to client; the client handler passes name,
 * total, offset and data unchanged to SchematicDownload.accept.
 */
package dev.jalrofen.crashy.network;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.schematic.SchematicStream;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * One chunk of a schematic, server to client.
 */
public record SchematicDownloadPayload(String name, int total, int offset, byte[] data) implements CustomPacketPayload {

    public static final Type<SchematicDownloadPayload> TYPE = new Type<>(Crashy.id("schematic_download"));

    /**
     * The codec caps the name at 64 characters and data at SchematicStream.CHUNK bytes; a longer
     * value makes encoding or decoding fail instead of being cut, so a sender must split a
     * schematic into slices no larger than CHUNK.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SchematicDownloadPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.stringUtf8(64),
            SchematicDownloadPayload::name,
            ByteBufCodecs.VAR_INT,
            SchematicDownloadPayload::total,
            ByteBufCodecs.VAR_INT,
            SchematicDownloadPayload::offset,
            ByteBufCodecs.byteArray(SchematicStream.CHUNK),
            SchematicDownloadPayload::data,
            SchematicDownloadPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
