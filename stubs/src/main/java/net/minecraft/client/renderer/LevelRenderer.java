// Stand-in for LevelRenderer: records line boxes.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public record LineBox(AABB box, float red, float green, float blue, float alpha) {}
    public static final List<LineBox> lineBoxes = new ArrayList<>();

    public static void renderLineBox(PoseStack pose, VertexConsumer out, AABB box, float r, float g, float b, float a) {
        // Only records the box; nothing is drawn.
        lineBoxes.add(new LineBox(box, r, g, b, a));
    }
}
