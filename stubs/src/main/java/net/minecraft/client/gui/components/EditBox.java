// Stand-in for EditBox: a one-line text field, edited at its end.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int w, int h, Component message) { super(x, y, w, h, message); this.font = font; }
    public String getValue() { return value; }
    public void setValue(String s) { value = s.substring(0, Math.min(s.length(), maxLength)); }
    public void setMaxLength(int n) { maxLength = n; setValue(value); }
    /**
     * Border and text colour settings are ignored here; Minecraft's EditBox uses them when
     * drawing.
     */
    public void setBordered(boolean b) {}
    public void setTextColor(int c) {}
    public void setVisible(boolean v) { visible = v; }
    public boolean isVisible() { return visible; }
    public boolean canConsumeInput() { return visible && isFocused(); }
    void renderWidget(GuiGraphics g) { g.drawString(font, value, x, y, 0xE0E0E0, true); }
    public boolean keyPressed(int key, int scan, int mods) {
        if (!canConsumeInput() || key != 259) return false;
        value = value.substring(0, Math.max(0, value.length() - 1));
        return true;
    }
}
