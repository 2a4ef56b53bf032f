// Stand-in for NeoForge's SlotItemHandler: a menu slot backed by an item handler slot.
package net.neoforged.neoforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler handler;
    private final int slot;

    /**
     * Placement is not checked against the handler's isItemValid here, unlike NeoForge's mayPlace
     * override.
     */
    public SlotItemHandler(IItemHandler handler, int index, int x, int y) { super(new SimpleContainer(0), index, x, y); this.handler = handler; slot = index; }

    @Override public ItemStack getItem() { return handler.getStackInSlot(slot); }
    @Override public void set(ItemStack stack) { handler.setStackInSlot(slot, stack); }
    @Override public ItemStack remove(int amount) { return handler.extractItem(slot, amount, false); }
}
