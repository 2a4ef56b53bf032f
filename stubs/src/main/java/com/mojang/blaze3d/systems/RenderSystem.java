// Stand-in for RenderSystem: no-op.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableDepthTest() {}
}
