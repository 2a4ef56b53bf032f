// Stand-in for Blaze3D's RenderSystem: render state switches, no-ops without a GPU.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableDepthTest() {}
}
