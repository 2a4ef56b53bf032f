/*
 * Describes a schematic action that a client asks the server to perform with the item in one hand.
 * action is one of the four int codes below, and argument holds a block position when the action
 * needs one. The hand travels as a single boolean, and hand() turns it back into an
 * InteractionHand for SchematicActions.apply on the server.
 */
package dev.jalrofen.crashy.network;

import dev.jalrofen.crashy.Crashy;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.InteractionHand;

/**
 * A schematic action, client to server, made with the item in the given hand.
 */
public record SchematicActionPayload(int action, boolean offHand, BlockPos argument) implements CustomPacketPayload {

    /**
     * Action codes are sent as variable-length ints; the codec does not range-check them, so the
     * receiver sees whatever int the client wrote.
     */
    public static final int BUILD = 0;
    public static final int ROTATE = 1;
    public static final int MOVE = 2;
    public static final int UNPIN = 3;

    public static final Type<SchematicActionPayload> TYPE = new Type<>(Crashy.id("schematic_action"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SchematicActionPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SchematicActionPayload::action,
            ByteBufCodecs.BOOL, SchematicActionPayload::offHand,
            BlockPos.STREAM_CODEC, SchematicActionPayload::argument,
            SchematicActionPayload::new
    );

    /**
     * For actions without a position, argument is BlockPos.ZERO, because the codec always writes a
     * position.
     */
    public static SchematicActionPayload of(int action, InteractionHand hand) {
        return new SchematicActionPayload(action, hand == InteractionHand.OFF_HAND, BlockPos.ZERO);
    }

    /** An action carrying a position argument. */
    public static SchematicActionPayload of(int action, InteractionHand hand, BlockPos argument) {
        return new SchematicActionPayload(action, hand == InteractionHand.OFF_HAND, argument);
    }

    /**
     * Reverses the mapping made in of: true gives OFF_HAND and false gives MAIN_HAND.
     */
    public InteractionHand hand() {
        return offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
