package dev.jalrofen.crashy.client;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

/**
 * The client's copy of the selection corner and the distance and volume limits the server
 * sent. Used only for display.
 */
public final class GlueSelectionState {

    @Nullable
    private static volatile BlockPos corner;
    private static volatile int maxDistance;
    private static volatile int maxVolume;

    private GlueSelectionState() {}

    /**
     * Each field is volatile on its own, so the three are not updated as one unit.
     */
    public static void accept(@Nullable BlockPos newCorner, int distance, int volume) {
        corner = newCorner;
        maxDistance = distance;
        maxVolume = volume;
    }

    @Nullable
    public static BlockPos corner() {
        return corner;
    }

    public static int maxDistance() {
        return maxDistance;
    }

    public static int maxVolume() {
        return maxVolume;
    }

    /**
     * Only the corner is dropped. The last synced limits stay.
     */
    public static void clear() {
        corner = null;
    }
}
