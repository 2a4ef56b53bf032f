// Stand-in for AbstractContainerScreen: a screen over a menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176, imageHeight = 166, titleLabelY = 6, inventoryLabelY = 72, leftPos, topPos;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) { super(title); this.menu = menu; }
    protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
    protected abstract void renderBg(GuiGraphics g, float pt, int mx, int my);
    protected void containerTick() {}
    public void tick() { containerTick(); }
    public void onClose() { minecraft.player.closeContainer(); super.onClose(); }
    /**
     * Draws nothing here, while Minecraft shows the tooltip of the item in the hovered slot.
     */
    protected void renderTooltip(GuiGraphics g, int x, int y) {}
    public void render(GuiGraphics g, int mx, int my, float pt) { renderBg(g, pt, mx, my); super.render(g, mx, my, pt); renderLabels(g, mx, my); }
    protected void renderLabels(GuiGraphics g, int mx, int my) {
        g.drawString(font, title, 8, titleLabelY, 0x404040, false);
        g.drawString(font, Component.translatable("container.inventory"), 8, inventoryLabelY, 0x404040, false);
    }
}
