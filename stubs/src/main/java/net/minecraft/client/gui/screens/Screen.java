// Stand-in for Screen: a GUI with widgets.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;

    protected Screen(Component title) { this.title = title; }
    public void init(Minecraft mc, int w, int h) { minecraft = mc; font = mc.font; width = w; height = h; children.clear(); focused = null; init(); }
    protected void init() {}
    protected <T extends AbstractWidget> T addRenderableWidget(T w) { children.add(w); return w; }
    public List<AbstractWidget> children() { return children; }
    public boolean mouseClicked(double mx, double my, int button) {
        for (AbstractWidget w : List.copyOf(children)) if (w.mouseClicked(mx, my, button)) {
            if (focused != null) focused.setFocused(false);
            (focused = w).setFocused(true);
            return true;
        }
        return false;
    }
    /**
     * Always false here; Minecraft passes the scroll to the child under the cursor.
     */
    public boolean mouseScrolled(double mx, double my, double sx, double sy) { return false; }
    public boolean keyPressed(int key, int scan, int mods) {
        if (key != 256) return focused != null && focused.keyPressed(key, scan, mods);
        onClose();
        return true;
    }
    public void tick() {}
    public void onClose() { minecraft.setScreen(null); }
    public boolean isPauseScreen() { return true; }
    public void render(GuiGraphics g, int mx, int my, float pt) { for (AbstractWidget w : List.copyOf(children)) w.render(g, mx, my, pt); }
}
