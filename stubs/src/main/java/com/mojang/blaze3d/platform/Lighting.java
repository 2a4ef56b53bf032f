// Stand-in for Blaze3D's Lighting: GUI light setups, no-ops without a GPU.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void setupFor3DItems() {}
    public static void setupForFlatItems() {}
}
