// Stand-in for Minecraft's GuiGraphics: records the text and items a screen draws instead of drawing them.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();
    public int scissorDepth;
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }
    public void flush() {}

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        return x + font.width(text);
    }
    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, text.getString(), x, y, color, shadow); }
    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color, true); }
    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }
    public void drawWordWrap(Font font, FormattedText text, int x, int y, int width, int color) { texts.add(text.getString()); }
    public void renderTooltip(Font font, Component text, int x, int y) { texts.add(text.getString()); }
    public void renderTooltip(Font font, ItemStack stack, int x, int y) { texts.add(stack.getHoverName().getString()); }

    public void renderItem(ItemStack stack, int x, int y) { items.add(stack); }
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
    public void fill(int minX, int minY, int maxX, int maxY, int color) {}
    public void enableScissor(int minX, int minY, int maxX, int maxY) { scissorDepth++; }
    public void disableScissor() { scissorDepth--; }
}
