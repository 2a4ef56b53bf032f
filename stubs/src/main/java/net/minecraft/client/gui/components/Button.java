// Stand-in for Button: runs an action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    Button(Builder b) { super(b.x, b.y, b.w, b.h, b.message); onPress = b.onPress; }
    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public void onPress() { onPress.onPress(this); }
    void onClick() { onPress(); }
    void renderWidget(GuiGraphics g) { g.drawCenteredString(Minecraft.getInstance().font, getMessage(), x + width / 2, y + (height - 8) / 2, 0xFFFFFF); }

    public interface OnPress { void onPress(Button button); }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, w = 150, h = 20;

        Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
        public Builder bounds(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; }
        /**
         * The tooltip is dropped here, while Minecraft's builder keeps it and the built button
         * shows it on hover.
         */
        public Builder tooltip(Tooltip tooltip) { return this; }
        public Button build() { return new Button(this); }
    }
}
