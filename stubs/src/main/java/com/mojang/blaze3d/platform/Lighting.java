// Stand-in for Lighting: no-op.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void setupFor3DItems() {}
    public static void setupForFlatItems() {}
}
