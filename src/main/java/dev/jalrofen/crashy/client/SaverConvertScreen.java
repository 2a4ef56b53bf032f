package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.schematic.SaverConvertMenu;
import dev.jalrofen.crashy.schematic.SchematicName;
import dev.jalrofen.crashy.schematic.SchematicStream;
import dev.jalrofen.crashy.structure.StructureData;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.Nullable;

/**
 * The schematic saver-convert's interface: a list of the files in the schematics folder on
 * the right, the chosen file's preview and block count on the left, and the button that
 * uploads the file to the machine.
 */
public class SaverConvertScreen extends MachineScreen<SaverConvertMenu> {

	private static final ResourceLocation TEXTURE =
		Crashy.id("textures/gui/saver_convert.png");

	/**
	 * Four rows of 12 pixels from y 18 end at y 66, just above the status line at y 68.
	 */
	private static final int LIST_X = 72;
	private static final int LIST_Y = 18;
	private static final int LIST_WIDTH = 96;
	private static final int ROW_HEIGHT = 12;
	private static final int ROWS = 4;

	private static final int STATUS_Y = 68;

	/** Ticks a file must stay selected before it is read, so scrolling past files does not read each one. */
	private static final int READ_DELAY = 4;

	/**
	 * How often the folder is listed again while the screen is open, so a file written from
	 * outside appears without reopening. Skipped during an upload.
	 */
	private static final int RELIST_TICKS = 2 * 20;

	/** The schematics in the folder, as last listed. */
	private List<String> files = List.of();
	/** Index of the selected file. */
	private int selection;
	/** First row drawn, so a long folder can be walked with the wheel. */
	private int scroll;

	/** Ticks the current selection has been held. */
	private int settled;
	/** Which selection the loaded file below belongs to. */
	private int loadedFor = -1;
	/** The selected file, parsed, or {@code null} if nothing usable was there. */
	@Nullable
	private StructureData loaded;
	/** {@link #loaded} prepared for the preview. */
	private StructureData preview = StructureData.EMPTY;

	/** Counts up to {@link #RELIST_TICKS}, then looks at the folder again. */
	private int sinceRelist;

	public SaverConvertScreen(SaverConvertMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title, TEXTURE);
	}

	@Override
	protected void init() {
		super.init();
		files = SchematicFolder.list();
		// Across a rebuild, the old selection is kept but clamped into the new list. An empty list
		// gives 0.
		selection = Mth.clamp(selection, 0, Math.max(0, files.size() - 1));
		// The file is read again after the usual delay, because the list may have changed.
		forget();
		scrollIntoView();
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		if (files.isEmpty() || scrollY == 0)
			return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
		// Any wheel amount moves the selection one row, and wheeling up moves it up.
		choose(selection - (int) Math.signum(scrollY));
		return true;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// While busy this spot is the stop button, otherwise it is confirm, as renderBg draws it.
		if (button == 0 && overButton(SaverConvertMenu.CONFIRM_X, SaverConvertMenu.CONFIRM_Y, mouseX, mouseY)) {
			if (busy()) {
				cancel();
				click();
				return true;
			}
			if (loaded != null && menu.ready()) {
				send();
				click();
				return true;
			}
		}
		int row = rowAt(mouseX, mouseY);
		if (button == 0 && row >= 0) {
			choose(scroll + row);
			click();
			return true;
		}
		return super.mouseClicked(mouseX, mouseY, button);
	}

	private void choose(int index) {
		int clamped = Mth.clamp(index, 0, Math.max(0, files.size() - 1));
		// Picking the current file again keeps what was loaded, so clicking the selected row does
		// not read it again.
		if (clamped == selection)
			return;
		selection = clamped;
		forget();
		scrollIntoView();
	}

	private void forget() {
		settled = 0;
		loadedFor = -1;
		loaded = null;
		preview = StructureData.EMPTY;
	}

	private void scrollIntoView() {
		int last = Math.max(0, files.size() - ROWS);
		// Scroll is kept between selection - 3 and selection, then limited so no blank rows show
		// at the end. With 10 files, selection 7 and scroll 0: it becomes 4, showing rows 4 to 7.
		int inView = Mth.clamp(scroll, Math.max(0, selection - ROWS + 1), selection);
		scroll = Mth.clamp(inView, 0, last);
	}

	/** Which row the cursor is over, or -1 for none. */
	private int rowAt(double mouseX, double mouseY) {
		int left = leftPos + LIST_X;
		int top = topPos + LIST_Y;
		if (mouseX < left || mouseX >= left + LIST_WIDTH
			|| mouseY < top || mouseY >= top + ROWS * ROW_HEIGHT)
			return -1;
		int row = (int) ((mouseY - top) / ROW_HEIGHT);
		// Empty rows below the end of a short list count as no row.
		return scroll + row < files.size() ? row : -1;
	}

	private boolean busy() {
		// Busy while this client is still sending, or while the machine still reports progress.
		return SchematicUpload.active() || menu.progress() > 0;
	}

	private void send() {
		StructureData structure = loaded;
		if (structure == null || busy())
			return;
		SchematicUpload.start(menu.pos(), SchematicName.clean(files.get(selection)), SchematicStream.encode(structure.normalised()));
	}

	private void cancel() {
		SchematicUpload.stop();
		// Stops the local upload and sends button 0 to the menu on the server.
		press(SaverConvertMenu.BUTTON_CANCEL);
	}

	@Override
	protected void containerTick() {
		super.containerTick();

		// The counter keeps running during an upload, so the folder is listed on the first tick
		// after it ends.
		if (++sinceRelist >= RELIST_TICKS && !busy())
			relist();

		// Once a selection has been read, it is not read again, even if it was unusable. An
		// unreadable file is not retried every tick.
		if (files.isEmpty() || loadedFor == selection)
			return;
		// The file is read on the fourth tick after the selection changes.
		if (++settled < READ_DELAY)
			return;

		loadedFor = selection;
		loaded = SchematicFolder.load(files.get(selection));
		preview = loaded == null ? StructureData.EMPTY : SchematicPreview.prepare(loaded);
	}

	/**
	 * Looks at the folder again. The selected file is followed by name, so the selection does
	 * not move to a different file when others are added or removed.
	 */
	private void relist() {
		sinceRelist = 0;
		// null when the list was empty.
		String was = selection < files.size() ? files.get(selection) : null;
		List<String> now = SchematicFolder.list();
		// An unchanged listing keeps the loaded file. Changes inside a file with the same name are
		// not picked up here.
		if (now.equals(files))
			return;

		files = now;
		int moved = was == null ? -1 : now.indexOf(was);
		// loadedFor still holds the old index. If the file's index moved, it is read again on the
		// next tick with no delay, because settled is already past READ_DELAY.
		if (moved >= 0) {
			// The selected file is still there: the selection follows it.
			selection = moved;
		} else {
			// It is gone. Drop it and start reading whatever took its place.
			selection = Mth.clamp(selection, 0, Math.max(0, now.size() - 1));
			forget();
		}
		scrollIntoView();
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		super.renderBg(graphics, partialTick, mouseX, mouseY);

		// Same button position as in mouseClicked.
		if (busy()) {
			drawStop(graphics, SaverConvertMenu.CONFIRM_X, SaverConvertMenu.CONFIRM_Y);
			drawProgress(graphics, SaverConvertMenu.PROGRESS_X, SaverConvertMenu.PROGRESS_Y,
				SaverConvertMenu.PROGRESS_WIDTH, SaverConvertMenu.PROGRESS_HEIGHT);
		} else {
			drawConfirm(graphics, SaverConvertMenu.CONFIRM_X, SaverConvertMenu.CONFIRM_Y, mouseX, mouseY,
				loaded != null && menu.ready());
		}

		SchematicPreview.render(graphics, preview, leftPos + PREVIEW_X, topPos + PREVIEW_Y, PREVIEW_SIZE);
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		super.renderLabels(graphics, mouseX, mouseY);

		if (files.isEmpty()) {
			graphics.drawWordWrap(font, Component.translatable("screen.crashy.saver.no_files"),
				LIST_X, LIST_Y + 4, LIST_WIDTH, TEXT_BAD);
			return;
		}

		for (int row = 0; row < ROWS && scroll + row < files.size(); row++) {
			int index = scroll + row;
			int y = LIST_Y + row * ROW_HEIGHT;
			boolean current = index == selection;

			if (current)
				graphics.fill(LIST_X - 1, y - 1, LIST_X + LIST_WIDTH, y + ROW_HEIGHT - 2, 0x60FFFFFF);
			graphics.drawString(font, fit(files.get(index), LIST_WIDTH - 4), LIST_X + 1, y + 1,
				current ? 0xFFFFFF : TEXT_DIM, false);
		}

		// The position counter shows only when the folder has more files than rows.
		if (files.size() > ROWS) {
			String where = (selection + 1) + "/" + files.size();
			graphics.drawString(font, where, LIST_X + LIST_WIDTH - font.width(where), STATUS_Y,
				TEXT_DIM, false);
		}

		graphics.drawString(font, status(), LIST_X + 1, STATUS_Y, statusColour(), false);
	}

	private Component status() {
		// Order matters: sending first, then reading until the selected file is loaded, then
		// unreadable or the block count.
		if (busy())
			return Component.translatable("screen.crashy.saver.sending",
				Math.round(menu.progressFraction() * 100));
		if (loadedFor != selection)
			return Component.translatable("screen.crashy.saver.reading");
		if (loaded == null)
			return Component.translatable("screen.crashy.saver.unreadable");
		return Component.translatable("screen.crashy.saver.blocks", loaded.size());
	}

	private int statusColour() {
		// Red only when the selected file was read and found unusable, and no upload is running.
		if (loadedFor == selection && loaded == null && !busy())
			return TEXT_BAD;
		return busy() ? TEXT_GOOD : TEXT_DIM;
	}

	@Override
	public void onClose() {
		// Closing the screen also ends any upload this client is sending.
		SchematicUpload.stop();
		super.onClose();
	}

}
