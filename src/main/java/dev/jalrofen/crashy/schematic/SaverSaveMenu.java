package dev.jalrofen.crashy.schematic;

import dev.jalrofen.crashy.registry.CrashyMenus;
import dev.jalrofen.crashy.structure.BuildSaverBlockEntity;
import dev.jalrofen.crashy.structure.StructureData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.VarInt;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.SimpleContainerData;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * The Build Saver's container in <em>save</em> mode: one slot for the blank to write onto.
 *
 * <p>The client receives the block count of the saved structure and a sampled preview of its shell
 * when the menu opens (see {@link #writePreview}).
 */
public class SaverSaveMenu extends SaverMenu {
    private static final int SLOT_COUNT = 1;

    public static final int INPUT_X = 100, INPUT_Y = 88;
    public static final int CONFIRM_X = 124, CONFIRM_Y = 87;

    /** Sampled shell of the saved structure for the client screen; empty on the server. */
    private final StructureData preview;
    private final int blockCount;

    /** Server-side: the backing the {@link BuildSaverBlockEntity} owns. */
    public SaverSaveMenu(int id, Inventory inventory, BuildSaverBlockEntity saver) {
        super(CrashyMenus.SAVER_SAVE.get(), id, inventory, saver.getBlockPos(), saver.items(),
                saver.data(), SLOT_COUNT);
        StructureData shell = saver.getStructure();
        // The server never shows the preview, so it keeps EMPTY. Only the count is taken from the
        // saved structure, and that count is 0 when nothing is saved.
        this.preview = StructureData.EMPTY;
        this.blockCount = shell == null ? 0 : shell.size();
        layout(inventory);
    }

    /** Client-side: a local backing, then the preview (see {@link #writePreview}). */
    public SaverSaveMenu(int id, Inventory inventory, RegistryFriendlyByteBuf buffer) {
        // The saver's handler has two slots; only the first is shown here.
        super(CrashyMenus.SAVER_SAVE.get(), id, inventory, buffer.readBlockPos(),
                new ItemStackHandler(BuildSaverBlockEntity.SLOTS),
                new SimpleContainerData(BuildSaverBlockEntity.DATA_COUNT), SLOT_COUNT);
        // The read order must match writePreview: pos (read in the super call), then the count,
        // then the structure.
        this.blockCount = VarInt.read(buffer);
        this.preview = StructureData.STREAM_CODEC.decode(buffer);
        layout(inventory);
    }

    private void layout(Inventory inventory) {
        // Only handler slot 0 gets a slot. The client backing still has two slots to match the
        // saver's handler.
        addHandlerSlot(BuildSaverBlockEntity.SLOT_INPUT, INPUT_X, INPUT_Y);
        addPlayerInventory(inventory);
    }

    /**
     * Writes the opening data: the saver's position, the saved structure's block count, and its
     * shell sampled down to {@link #PREVIEW_BLOCKS}.
     */
    public static void writePreview(BuildSaverBlockEntity saver, RegistryFriendlyByteBuf buffer) {
        StructureData structure = saver.getStructure();
        // The pos goes first because the client constructor reads it in its super call.
        buffer.writeBlockPos(saver.getBlockPos());
        // This is the full size, not the preview's size. The screen can then report the real count
        // while drawing a sample of at most PREVIEW_BLOCKS.
        VarInt.write(buffer, structure == null ? 0 : structure.size());
        StructureData.STREAM_CODEC.encode(buffer,
                structure == null ? StructureData.EMPTY : structure.shell().sampled(PREVIEW_BLOCKS));
    }

    /** The sampled shell for the screen. */
    public StructureData preview() {
        return preview;
    }

    /** The full size of the saved structure, even when the preview is sampled. */
    public int blockCount() {
        return blockCount;
    }
}
