// Stand-in for ConfigurationScreen: lists config values; booleans toggle.
package net.neoforged.neoforge.client.gui;

import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final Screen parent;
    private final List<ConfigValue<?>> values;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.translatable(mod.getModId() + ".configuration.title"));
        this.mod = mod;
        this.parent = parent;
        values = mod.configs().stream().flatMap(s -> s.values().stream()).toList();
    }

    @SuppressWarnings("unchecked")
    protected void init() {
        // Only boolean values get a toggle button; other values are drawn as read-only text in
        // render, whereas NeoForge's screen also offers editors for numbers.
        for (int i = 0; i < values.size(); i++) if (values.get(i).get() instanceof Boolean) {
            var v = (ConfigValue<Boolean>) values.get(i);
            addRenderableWidget(Button.builder(Component.literal("" + v.get()), b -> {
                v.set(!v.get());
                b.setMessage(Component.literal("" + v.get()));
            }).bounds(width / 2, 30 + i * 20, 100, 18).build());
        }
    }

    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);
        g.drawCenteredString(font, title, width / 2, 12, 0xFFFFFF);
        for (int i = 0; i < values.size(); i++) {
            var v = values.get(i);
            g.drawString(font, Component.translatable(mod.getModId() + ".configuration." + v.getPath().getLast()), 10, 35 + i * 20, 0xFFFFFF, true);
            if (!(v.get() instanceof Boolean)) g.drawString(font, "" + v.get(), width / 2, 35 + i * 20, 0xE0E0E0, true);
        }
    }

    public void onClose() { minecraft.setScreen(parent); }
}
