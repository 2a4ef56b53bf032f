// Stand-in for DeltaTracker: partial tick.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = b -> 0f;
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
