// Stand-in for NeoForge's IItemHandler: slot-based item storage; extraction can be simulated.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    void setStackInSlot(int slot, ItemStack stack);
    /**
     * Accepts any stack here; NeoForge leaves this check to each handler.
     */
    default boolean isItemValid(int slot, ItemStack stack) { return true; }

    default ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack s = getStackInSlot(slot);
        int n = Math.min(amount, s.getCount());
        if (n <= 0) return ItemStack.EMPTY;
        if (!simulate) setStackInSlot(slot, n == s.getCount() ? ItemStack.EMPTY : s.copyWithCount(s.getCount() - n));
        return s.copyWithCount(n);
    }
}
