// Stand-in for RenderType: a geometry batch kind.
package net.minecraft.client.renderer;

public enum RenderType {
    LINES;
    public static RenderType lines() { return LINES; }
}
