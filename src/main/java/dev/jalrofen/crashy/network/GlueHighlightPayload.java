package dev.jalrofen.crashy.network;

import dev.jalrofen.crashy.Crashy;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * The glued positions near the player, server to client, for the outline drawn while glue is held.
 */
public record GlueHighlightPayload(List<BlockPos> positions) implements CustomPacketPayload {

    public static final Type<GlueHighlightPayload> TYPE = new Type<>(Crashy.id("glue_highlight"));

    /** A VarInt count, then each position. */
    public static final StreamCodec<ByteBuf, GlueHighlightPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC.apply(ByteBufCodecs.list()), GlueHighlightPayload::positions,
            GlueHighlightPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
