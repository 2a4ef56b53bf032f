package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.network.SchematicSavePayload;
import dev.jalrofen.crashy.schematic.SaverSaveMenu;
import dev.jalrofen.crashy.schematic.SchematicName;
import dev.jalrofen.crashy.structure.StructureData;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

/**
 * The interface of a schematic saver: details on the structure attached to it, a name to
 * save it under, and the button that asks the server to save it.
 */
public class SaverSaveScreen extends MachineScreen<SaverSaveMenu> {

	private static final ResourceLocation TEXTURE =
		Crashy.id("textures/gui/saver_save.png");

	private static final int INFO_X = 74;
	private static final int INFO_Y = 22;
	private static final int NAME_LABEL_Y = 47;

	private static final int NAME_X = 75;
	private static final int NAME_Y = 59;
	private static final int NAME_WIDTH = 88;
	private static final int NAME_HEIGHT = 10;

	private StructureData preview = StructureData.EMPTY;
	private EditBox name;

	public SaverSaveScreen(SaverSaveMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title, TEXTURE);
	}

	@Override
	protected void init() {
		super.init();
		// Rebuilt on every init from what the menu holds now.
		preview = SchematicPreview.prepare(menu.preview());

		// What is already typed survives a rebuild of the screen, such as a resize.
		String typed = name == null ? suggested() : name.getValue();
		name = new EditBox(font, leftPos + NAME_X, topPos + NAME_Y, NAME_WIDTH, NAME_HEIGHT,
			Component.translatable("screen.crashy.saver.name"));
		name.setBordered(false);
		// 64 is also the length freeName keeps when it adds a numbered suffix.
		name.setMaxLength(64);
		name.setTextColor(TEXT);
		name.setValue(typed);
		// Visibility is set only here. A change in the attached block count shows or hides the box
		// only on the next init.
		name.setVisible(menu.blockCount() > 0);
		addRenderableWidget(name);
	}

	/** The default name: the player's name, stamped, or "build" without a player. */
	private String suggested() {
		return minecraft == null || minecraft.player == null
			? "build"
			: SchematicName.stamped(minecraft.player.getGameProfile().getName());
	}

	/**
	 * Picks a name that is free in the folder first, so an existing file is not overwritten,
	 * and shows it in the box.
	 */
	private void save() {
		// Checks only this client's schematics folder. The server is sent just the chosen name.
		String free = SchematicFolder.freeName(name.getValue());
		name.setValue(free);
		PacketDistributor.sendToServer(new SchematicSavePayload(menu.pos(), free));
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Same position as the button drawn in renderBg and the hint in render.
		if (button == 0 && menu.blockCount() > 0
			&& overButton(SaverSaveMenu.CONFIRM_X, SaverSaveMenu.CONFIRM_Y, mouseX, mouseY)) {
			save();
			click();
			return true;
		}
		return super.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public boolean keyPressed(int key, int scan, int modifiers) {
		// While the name box has focus, keys go to it rather than to the screen; Enter saves.
		if (name.isFocused() && key != GLFW.GLFW_KEY_ESCAPE) {
			if (key != GLFW.GLFW_KEY_ENTER && key != GLFW.GLFW_KEY_KP_ENTER)
				return name.keyPressed(key, scan, modifiers) || name.canConsumeInput();
			if (menu.blockCount() > 0) {
				save();
				click();
			}
			// Enter is consumed even when nothing is attached.
			return true;
		}
		return super.keyPressed(key, scan, modifiers);
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		super.renderBg(graphics, partialTick, mouseX, mouseY);
		drawConfirm(graphics, SaverSaveMenu.CONFIRM_X, SaverSaveMenu.CONFIRM_Y, mouseX, mouseY,
			menu.blockCount() > 0);

		SchematicPreview.render(graphics, preview, leftPos + PREVIEW_X, topPos + PREVIEW_Y, PREVIEW_SIZE);
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		super.renderLabels(graphics, mouseX, mouseY);

		int blocks = menu.blockCount();
		if (blocks <= 0) {
			graphics.drawWordWrap(font, Component.translatable("screen.crashy.saver.nothing_attached"),
				INFO_X, INFO_Y, 94, TEXT_BAD);
			return;
		}

		graphics.drawString(font, Component.translatable("screen.crashy.saver.blocks", blocks),
			INFO_X, INFO_Y, TEXT, false);

		// The size comes from the prepared preview, and is zero when that preview is empty.
		Vec3i size = preview.isEmpty() ? Vec3i.ZERO : preview.dimensions();
		graphics.drawString(font,
			Component.translatable("screen.crashy.saver.size", size.getX(), size.getY(), size.getZ()),
			INFO_X, INFO_Y + 11, TEXT_DIM, false);

		graphics.drawString(font, Component.translatable("screen.crashy.saver.name"),
			INFO_X, NAME_LABEL_Y, TEXT_DIM, false);
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		if (menu.blockCount() > 0 && overButton(SaverSaveMenu.CONFIRM_X, SaverSaveMenu.CONFIRM_Y, mouseX, mouseY))
			graphics.renderTooltip(font, Component.translatable("screen.crashy.saver.save_hint"), mouseX, mouseY);
	}

}
