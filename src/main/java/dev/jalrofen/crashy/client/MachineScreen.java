package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.schematic.MachineMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;

/**
 * Buttons and progress bars are drawn by hand from the machine texture, below the panel.
 * Text comes from the vanilla font and the client language file.
 */
public abstract class MachineScreen<T extends MachineMenu> extends AbstractContainerScreen<T> {

	/**
	 * The panel is 176 by 208 pixels, so the button and progress sprites below it start at v 210.
	 */
	protected static final int PANEL_WIDTH = 176;
	protected static final int PANEL_HEIGHT = 208;

	/** Preview area in every machine's top panel. */
	protected static final int PREVIEW_X = 8;
	protected static final int PREVIEW_Y = 18;
	protected static final int PREVIEW_SIZE = 60;

	protected static final int BUTTON_SIZE = 18;
	/**
	 * Button sprites sit side by side in one 18-pixel row: idle at u 0, hover 18, disabled 36,
	 * stop 54.
	 */
	private static final int BUTTON_V = 210;
	private static final int BUTTON_U_IDLE = 0;
	private static final int BUTTON_U_HOVER = 18;
	private static final int BUTTON_U_OFF = 36;
	private static final int BUTTON_U_STOP = 54;

	protected static final int PROGRESS_U = 76;
	protected static final int PROGRESS_V = 210;

	protected static final int TEXT = 0xD8DCE6;
	protected static final int TEXT_DIM = 0x8A8F9C;
	protected static final int TEXT_GOOD = 0x7FD98A;
	protected static final int TEXT_BAD = 0xE07A6E;
	protected static final int TEXT_WARN = 0xE0C070;

	private final ResourceLocation texture;

	protected MachineScreen(T menu, Inventory inventory, Component title, ResourceLocation texture) {
		super(menu, inventory, title);
		this.texture = texture;
		this.imageWidth = PANEL_WIDTH;
		this.imageHeight = PANEL_HEIGHT;
		this.titleLabelY = 6;
		// 208 - 96 = 112, the usual place of the inventory label relative to the panel's bottom.
		this.inventoryLabelY = PANEL_HEIGHT - 96;
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		graphics.blit(texture, leftPos, topPos, 0, 0, imageWidth, imageHeight);
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		// The tooltip is drawn after everything else so it lies on top of the slots and labels.
		renderTooltip(graphics, mouseX, mouseY);
	}

	/** The confirm button: dull when disabled, lit under the cursor. */
	protected void drawConfirm(GuiGraphics graphics, int x, int y, int mouseX, int mouseY, boolean enabled) {
		int u;
		if (!enabled)
			u = BUTTON_U_OFF;
		else
			u = overButton(x, y, mouseX, mouseY) ? BUTTON_U_HOVER : BUTTON_U_IDLE;
		drawButton(graphics, x, y, u);
	}

	/** The button that stops a running transfer. */
	protected void drawStop(GuiGraphics graphics, int x, int y) {
		drawButton(graphics, x, y, BUTTON_U_STOP);
	}

	private void drawButton(GuiGraphics graphics, int x, int y, int u) {
		graphics.blit(texture, leftPos + x, topPos + y, u, BUTTON_V, BUTTON_SIZE, BUTTON_SIZE);
	}

	/** Draws a progress bar filled by the menu's progress fraction. */
	protected void drawProgress(GuiGraphics graphics, int x, int y, int width, int height) {
		// For example, a 44-pixel bar at a fraction of 0.5 fills 22 pixels. A width that rounds to
		// zero draws nothing.
		int filled = Math.round(width * menu.progressFraction());
		if (filled > 0)
			graphics.blit(texture, leftPos + x, topPos + y, PROGRESS_U, PROGRESS_V, filled, height);
	}

	/**
	 * x and y are relative to the panel. The right and bottom edges are exclusive, so a button at
	 * x covers x to x + 17.
	 */
	protected boolean overButton(int x, int y, double mouseX, double mouseY) {
		int left = leftPos + x;
		int top = topPos + y;
		return mouseX >= left && mouseX < left + BUTTON_SIZE && mouseY >= top && mouseY < top + BUTTON_SIZE;
	}

	/** Asks the server to act on a button click. */
	protected void press(int button) {
		// Before the screen is attached to a client with a game mode, the click is dropped.
		if (minecraft == null || minecraft.gameMode == null)
			return;
		minecraft.gameMode.handleInventoryButtonClick(menu.containerId, button);
	}

	protected void click() {
		if (minecraft != null)
			minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK.value(), 1f));
	}

	/** Cuts text wider than the given pixel width and ends it with an ellipsis. */
	protected String fit(String text, int width) {
		if (font.width(text) <= width)
			return text;
		// The ellipsis width is kept back first, so the cut text plus the ellipsis still fits
		// within the width.
		return font.plainSubstrByWidth(text, width - font.width("…")) + "…";
	}

}
