/*
 * Carries a client's request to save a schematic, made up of a block position and a name, to the
 * server, where SchematicActions.save handles it for the sending player.
 */
package dev.jalrofen.crashy.network;

import dev.jalrofen.crashy.Crashy;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Asks the server to save a schematic under the given name from the given position.
 */
public record SchematicSavePayload(BlockPos pos, String name) implements CustomPacketPayload {

    public static final Type<SchematicSavePayload> TYPE = new Type<>(Crashy.id("schematic_save"));

    /**
     * stringUtf8(64) limits the name to 64 characters; a longer name fails to encode instead of
     * being truncated, so a caller must shorten it first.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SchematicSavePayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SchematicSavePayload::pos,
            ByteBufCodecs.stringUtf8(64),
            SchematicSavePayload::name,
            SchematicSavePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
