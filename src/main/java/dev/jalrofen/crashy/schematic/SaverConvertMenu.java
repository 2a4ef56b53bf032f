package dev.jalrofen.crashy.schematic;

import dev.jalrofen.crashy.registry.CrashyMenus;
import dev.jalrofen.crashy.structure.BuildSaverBlockEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.SimpleContainerData;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * The Build Saver's container in <em>convert</em> mode: a blank in, a schematic out.
 *
 * <p>An input and an output slot above the player inventory. The uploaded file is written onto the
 * blank by {@link SchematicActions#upload}; the cancel button drops an upload in progress.
 *
 * <p>Built server-side from the block entity, and client-side from a local backing positioned from
 * the buffer.
 */
public class SaverConvertMenu extends SaverMenu {
    private static final int SLOT_COUNT = 2;

    public static final int INPUT_X = 22, INPUT_Y = 88;
    public static final int OUTPUT_X = 126, OUTPUT_Y = 88;
    public static final int CONFIRM_X = 46, CONFIRM_Y = 87;

    /** The progress bar between input and output, at the slot row. */
    public static final int PROGRESS_X = 72, PROGRESS_Y = 92;
    public static final int PROGRESS_WIDTH = 44, PROGRESS_HEIGHT = 10;

    /** Server-side: the two-slot backing the {@link BuildSaverBlockEntity} owns. */
    public SaverConvertMenu(int id, Inventory inventory, BuildSaverBlockEntity saver) {
        super(CrashyMenus.SAVER_CONVERT.get(), id, inventory, saver.getBlockPos(), saver.items(),
                saver.data(), SLOT_COUNT);
        layout(inventory);
    }

    /** Client-side: a local backing, positioned from the buffer. */
    public SaverConvertMenu(int id, Inventory inventory, RegistryFriendlyByteBuf buffer) {
        // The buffer must begin with the block pos. It is read before the local two-slot backing
        // is made.
        super(CrashyMenus.SAVER_CONVERT.get(), id, inventory, buffer.readBlockPos(),
                new ItemStackHandler(SLOT_COUNT), new SimpleContainerData(BuildSaverBlockEntity.DATA_COUNT), SLOT_COUNT);
        layout(inventory);
    }

    private void layout(Inventory inventory) {
        // Slot 0 is the input and slot 1 the output. addHandlerSlot lets only slot 0 take a blank,
        // so the output can only be emptied.
        addHandlerSlot(BuildSaverBlockEntity.SLOT_INPUT, INPUT_X, INPUT_Y);
        addHandlerSlot(BuildSaverBlockEntity.SLOT_OUTPUT, OUTPUT_X, OUTPUT_Y);
        addPlayerInventory(inventory);
    }

    /** True while a blank sits in the input and the output is empty. */
    public boolean ready() {
        // This stays false while a finished schematic is still sitting in the output.
        return BuildSaverBlockEntity.isBlank(getSlot(BuildSaverBlockEntity.SLOT_INPUT).getItem())
                && getSlot(BuildSaverBlockEntity.SLOT_OUTPUT).getItem().isEmpty();
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Only the cancel id is handled, and only on the server. Any other id, or a client call,
        // returns false.
        if (id != BUTTON_CANCEL || !(player instanceof ServerPlayer)) return false;

        // Cancel: drop any upload in progress.
        BuildSaverBlockEntity saver = saver(player);
        // The click counts as handled even when the saver is gone.
        if (saver != null) saver.endUpload();
        return true;
    }

    /** Closing the screen ends this player's upload on the server too, as it does on the client. */
    @Override
    public void removed(Player player) {
        super.removed(player);
        // Another player's upload to the same saver runs on.
        if (player instanceof ServerPlayer && saver(player) instanceof BuildSaverBlockEntity saver) {
            saver.endUpload(player.getUUID());
        }
    }
}
