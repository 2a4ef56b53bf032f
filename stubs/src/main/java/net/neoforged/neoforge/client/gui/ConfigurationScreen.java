// Stand-in for NeoForge's ConfigurationScreen: lists a mod's config values; booleans toggle with a button.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private static final int ROW = 20;
    private final ModContainer mod;
    private final Screen parent;
    private final List<ModConfigSpec.ConfigValue<?>> values = new ArrayList<>();

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.translatable(mod.getModId() + ".configuration.title"));
        this.mod = mod;
        this.parent = parent;
        for (ModConfigSpec spec : mod.configs()) values.addAll(spec.values());
    }

    private Component name(ModConfigSpec.ConfigValue<?> value) {
        List<String> path = value.getPath();
        return Component.translatable(value.translation != null ? value.translation : mod.getModId() + ".configuration." + path.get(path.size() - 1));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        for (int i = 0; i < values.size(); i++) {
            if (!(values.get(i).get() instanceof Boolean)) continue;
            ModConfigSpec.ConfigValue<Boolean> value = (ModConfigSpec.ConfigValue<Boolean>) values.get(i);
            addRenderableWidget(Button.builder(Component.literal(value.get().toString()), button -> {
                value.set(!value.get());
                button.setMessage(Component.literal(value.get().toString()));
            }).bounds(width / 2 + 10, 30 + i * ROW, 100, ROW - 2).build());
        }
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(width / 2 - 100, 36 + values.size() * ROW, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(font, title, width / 2, 12, 0xFFFFFF);
        for (int i = 0; i < values.size(); i++) {
            Object current = values.get(i).get();
            graphics.drawString(font, name(values.get(i)), width / 2 - 150, 35 + i * ROW, 0xFFFFFF);
            if (!(current instanceof Boolean)) graphics.drawString(font, String.valueOf(current), width / 2 + 10, 35 + i * ROW, 0xE0E0E0);
        }
    }

    @Override
    public void onClose() { minecraft.setScreen(parent); }
}
