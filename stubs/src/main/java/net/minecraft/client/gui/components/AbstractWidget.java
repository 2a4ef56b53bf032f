// Stand-in for AbstractWidget: a clickable rectangle.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean active = true, visible = true;
    final int x, y, width, height;
    private Component message;
    private boolean focused;

    AbstractWidget(int x, int y, int w, int h, Component message) { this.x = x; this.y = y; width = w; height = h; this.message = message; }
    public final void render(GuiGraphics g, int mx, int my, float pt) { if (visible) renderWidget(g); }
    abstract void renderWidget(GuiGraphics g);
    void onClick() {}
    public boolean mouseClicked(double mx, double my, int button) {
        if (button != 0 || !active || !visible || mx < x || my < y || mx >= x + width || my >= y + height) return false;
        // Minecraft plays the button click sound before onClick; this stub plays none.
        onClick();
        return true;
    }
    public boolean keyPressed(int key, int scan, int mods) { return false; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
}
