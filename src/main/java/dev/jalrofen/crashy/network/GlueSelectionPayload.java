/*
 * Carries the glue selection's corner and its two limits from server to client, where the handler
 * in CrashyNetwork passes them to GlueSelectionState.
 */
package dev.jalrofen.crashy.network;

import dev.jalrofen.crashy.Crashy;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * The glue selection's corner and limits, server to client. An empty corner clears the selection.
 */
public record GlueSelectionPayload(Optional<BlockPos> corner, int maxDistance, int maxVolume) implements CustomPacketPayload {

    public static final Type<GlueSelectionPayload> TYPE = new Type<>(Crashy.id("glue_selection"));

    /**
     * Writes the fields in declaration order: a presence flag plus block position for the corner,
     * then two variable-length ints; decoding rebuilds the record in the same order.
     */
    public static final StreamCodec<ByteBuf, GlueSelectionPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.optional(BlockPos.STREAM_CODEC),
            GlueSelectionPayload::corner,
            ByteBufCodecs.VAR_INT,
            GlueSelectionPayload::maxDistance,
            ByteBufCodecs.VAR_INT,
            GlueSelectionPayload::maxVolume,
            GlueSelectionPayload::new
    );

    /**
     * Builds the clearing message: no corner and both limits zero.
     */
    public static GlueSelectionPayload cleared() {
        return new GlueSelectionPayload(Optional.empty(), 0, 0);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
