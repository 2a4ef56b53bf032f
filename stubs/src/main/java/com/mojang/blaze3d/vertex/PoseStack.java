// Stand-in for PoseStack: a matrix stack.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

/**
 * Only one position matrix is kept per level; no normal matrix, unlike Minecraft's PoseStack.
 */
public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>(List.of(new Matrix4f()));
    public void pushPose() { stack.push(new Matrix4f(stack.peek())); }
    public void popPose() { stack.pop(); }
    public void translate(double x, double y, double z) { stack.peek().translate((float) x, (float) y, (float) z); }
    public void scale(float x, float y, float z) { stack.peek().scale(x, y, z); }
    public void mulPose(Quaternionf q) { stack.peek().rotate(q); }
}
