package dev.jalrofen.crashy.client;

import java.util.List;

import net.minecraft.core.BlockPos;

/**
 * The client's copy of the glued positions near the player. Used only for display.
 */
public final class GlueHighlightState {

    private static volatile List<BlockPos> positions = List.of();

    private GlueHighlightState() {}

    /** Replaces the whole list; each sync carries every position in range. */
    public static void accept(List<BlockPos> newPositions) {
        positions = List.copyOf(newPositions);
    }

    public static List<BlockPos> current() {
        return positions;
    }
}
