// Stand-in for GuiGraphics: records drawn text.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }
    public int drawString(Font f, String s, int x, int y, int c, boolean shadow) { texts.add(s); return x + f.width(s); }
    public int drawString(Font f, Component s, int x, int y, int c, boolean shadow) { return drawString(f, s.getString(), x, y, c, shadow); }
    public void drawCenteredString(Font f, String s, int x, int y, int c) { drawString(f, s, x - f.width(s) / 2, y, c, true); }
    public void drawCenteredString(Font f, Component s, int x, int y, int c) { drawCenteredString(f, s.getString(), x, y, c); }
    /**
     * Records the whole text as a single entry and ignores the width w, unlike Minecraft, which
     * wraps it into lines no wider than w.
     */
    public void drawWordWrap(Font f, FormattedText s, int x, int y, int w, int c) { texts.add(s.getString()); }
    public void renderTooltip(Font f, Component s, int x, int y) { texts.add(s.getString()); }
    public void renderTooltip(Font f, ItemStack s, int x, int y) { texts.add(s.getHoverName().getString()); }
    public void renderItem(ItemStack s, int x, int y) {}
    public void blit(ResourceLocation t, int x, int y, int u, int v, int w, int h) {}
    public void fill(int x0, int y0, int x1, int y1, int c) {}
    public void flush() {}
    public void enableScissor(int x0, int y0, int x1, int y1) {}
    public void disableScissor() {}
}
