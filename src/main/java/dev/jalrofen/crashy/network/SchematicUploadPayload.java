/*
 * Carries one slice of a schematic from client to server, together with the target position and
 * the name, and SchematicActions.upload receives each slice for the sending player. Its fields
 * match SchematicDownloadPayload, with a block position added at the front.
 */
package dev.jalrofen.crashy.network;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.schematic.SchematicStream;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * One chunk of a schematic, client to server.
 */
public record SchematicUploadPayload(BlockPos pos, String name, int total, int offset, byte[] data) implements CustomPacketPayload {

    public static final Type<SchematicUploadPayload> TYPE = new Type<>(Crashy.id("schematic_upload"));

    /**
     * Uses the same limits as the download codec: at most 64 characters for the name and
     * SchematicStream.CHUNK bytes for each data slice. total and offset go as variable-length ints
     * and are passed on unchecked for the server side to interpret.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SchematicUploadPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SchematicUploadPayload::pos,
            ByteBufCodecs.stringUtf8(64),
            SchematicUploadPayload::name,
            ByteBufCodecs.VAR_INT,
            SchematicUploadPayload::total,
            ByteBufCodecs.VAR_INT,
            SchematicUploadPayload::offset,
            ByteBufCodecs.byteArray(SchematicStream.CHUNK),
            SchematicUploadPayload::data,
            SchematicUploadPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
