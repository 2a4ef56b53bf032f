package dev.jalrofen.crashy.schematic;

import dev.jalrofen.crashy.registry.CrashyBlocks;
import dev.jalrofen.crashy.structure.BuildSaverBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.jetbrains.annotations.Nullable;

/**
 * The Build Saver's two containers: {@link SaverSaveMenu} writes the saved structure onto a blank,
 * {@link SaverConvertMenu} turns an uploaded file into a schematic on a blank.
 */
public abstract class SaverMenu extends MachineMenu {
    /** Button id: cancel an upload in progress. */
    public static final int BUTTON_CANCEL = 0;

    /** The most blocks sent to the client for a save preview. */
    public static final int PREVIEW_BLOCKS = 1500;

    /**
     * @param contentSlots how many of the menu's slots are machine slots, ahead of the player inventory
     */
    protected SaverMenu(@Nullable MenuType<?> type, int id, Inventory inventory, BlockPos pos,
                        IItemHandler items, ContainerData data, int contentSlots) {
        // Every saver menu is tied to the Build Saver block, whichever mode it is in.
        super(type, id, inventory, pos, items, data, contentSlots, CrashyBlocks.BUILD_SAVER.get());
    }

    /** A machine slot on the block entity's handler; only the first slot accepts a blank. */
    protected Slot addHandlerSlot(int index, int x, int y) {
        // Slots other than 0 never accept a placed stack, but their contents can still be taken
        // out.
        return addSlot(new SlotItemHandler(items, index, x, y) {
            @Override public boolean mayPlace(ItemStack stack) {
                return index == BuildSaverBlockEntity.SLOT_INPUT && BuildSaverBlockEntity.isBlank(stack);
            }
        });
    }

    @Nullable
    protected BuildSaverBlockEntity saver(Player player) {
        // This is resolved from pos on every call, and is null once the block at pos is no longer
        // a Build Saver.
        return player.level().getBlockEntity(pos) instanceof BuildSaverBlockEntity saver ? saver : null;
    }
}
