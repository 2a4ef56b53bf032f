package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.network.SettingsUpdatePayload;
import dev.jalrofen.crashy.settings.CrashySettingsData;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * The world's settings from {@link ClientSettings}, one toggle per setting. Only players allowed to
 * edit can press them; a press asks the server, and the screen shows whatever the server syncs back.
 */
public class CrashySettingsScreen extends Screen {

    private @Nullable Button hurtEntities;

    public CrashySettingsScreen() {
        super(Component.translatable("screen.crashy.settings"));
    }

    @Override
    protected void init() {
        hurtEntities = addRenderableWidget(Button
                .builder(label(), btn -> PacketDistributor.sendToServer(new SettingsUpdatePayload(
                        new CrashySettingsData(!ClientSettings.settings().hurtEntities()))))
                .bounds(width / 2 - 100, height / 2 - 10, 200, 20)
                .build());
        hurtEntities.active = ClientSettings.canEdit();
    }

    private static Component label() {
        return Component.translatable("screen.crashy.settings.hurtEntities", Component.translatable(
                ClientSettings.settings().hurtEntities() ? "screen.crashy.settings.on" : "screen.crashy.settings.off"));
    }

    @Override
    public void tick() {
        super.tick();
        // A sync can arrive while the screen is open, after an edit or a permission change.
        if (hurtEntities != null) {
            hurtEntities.setMessage(label());
            hurtEntities.active = ClientSettings.canEdit();
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(font, title, width / 2, height / 2 - 40, 0xFFFFFF);
        if (!ClientSettings.canEdit()) {
            graphics.drawCenteredString(font, Component.translatable("screen.crashy.settings.locked"),
                    width / 2, height / 2 + 20, 0xE07A6E);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
