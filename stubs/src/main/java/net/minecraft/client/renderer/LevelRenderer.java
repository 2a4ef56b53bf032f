// Stand-in for Minecraft's LevelRenderer: records the outline boxes asked for instead of drawing them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public record LineBox(AABB box, float red, float green, float blue, float alpha) {}

    public static final List<LineBox> lineBoxes = new ArrayList<>();

    public static void renderLineBox(PoseStack pose, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {
        lineBoxes.add(new LineBox(box, red, green, blue, alpha));
    }
}
