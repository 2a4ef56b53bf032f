package dev.jalrofen.crashy.schematic;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the machine containers: the machine's own slots come first, then the player
 * inventory in the lower part of the 208-pixel panel. Data slot 0 is the progress in permille.
 */
public abstract class MachineMenu extends AbstractContainerMenu {
    protected final IItemHandler items;
    protected final ContainerData data;
    protected final BlockPos pos;
    /** How many of the menu's slots are machine slots. */
    private final int contentSlots;
    /** The block the menu belongs to; the menu closes once it is gone. */
    private final Block block;

    protected MachineMenu(@Nullable MenuType<?> type, int id, Inventory inventory, BlockPos pos,
                          IItemHandler items, ContainerData data, int contentSlots, Block block) {
        super(type, id);
        this.items = items;
        this.data = data;
        this.pos = pos;
        this.contentSlots = contentSlots;
        this.block = block;
        addDataSlots(data);
    }

    public BlockPos pos() {
        return pos;
    }

    /** Progress in permille. */
    public int progress() {
        return data.get(0);
    }

    /** Progress from 0 to 1. */
    public float progressFraction() {
        return Math.clamp(progress() / 1000f, 0f, 1f);
    }

    /** The three inventory rows from y 124 and the hotbar at y 182, under the label at 112. */
    protected void addPlayerInventory(Inventory inventory) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, 9 + row * 9 + column, 8 + column * 18, 124 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, 8 + column * 18, 182));
        }
    }

    /** Shift-click: machine slots empty into the inventory, inventory stacks go into the machine. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        boolean done = false;
        if (index < contentSlots) done = moveItemStackTo(stack, contentSlots, slots.size(), true);
        // Only into the machine slots that accept the stack, so none merges into a locked slot.
        else for (int i = 0; i < contentSlots; i++)
            if (slots.get(i).mayPlace(stack)) done |= moveItemStackTo(stack, i, i + 1, false);
        if (!done) return ItemStack.EMPTY;
        // Set back through the slot so a machine's handler hears about the change.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }

    /** Open while the block still stands at pos and the player is within 8 blocks of it. */
    @Override
    public boolean stillValid(Player player) {
        return player.level().getBlockState(pos).is(block)
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64;
    }
}
