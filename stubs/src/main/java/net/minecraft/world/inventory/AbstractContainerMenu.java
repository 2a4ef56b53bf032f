// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<int[]> data = new ArrayList<>();
    private final List<ContainerData> sources = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    public MenuType<?> getType() { return menuType; }
    protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
    protected void addDataSlots(ContainerData d) { sources.add(d); for (int i = 0; i < d.getCount(); i++) data.add(new int[] {sources.size() - 1, i}); }
    public Slot getSlot(int i) { return slots.get(i); }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public boolean clickMenuButton(Player player, int id) { return false; }
    /**
     * Empty here; Minecraft's version returns the carried stack to the player.
     */
    public void removed(Player player) {}
    /**
     * Does nothing, unlike Minecraft, which syncs changed slots and data to listeners.
     */
    public void broadcastChanges() {}
    public int dataCount() { return data.size(); }
    public int getData(int i) { return sources.get(data.get(i)[0]).get(data.get(i)[1]); }
    public void setData(int i, int v) { sources.get(data.get(i)[0]).set(data.get(i)[1], v); }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int k = 0, w = end - start; k < 2 * w && !stack.isEmpty(); k++) {
            Slot s = slots.get(reverse ? end - 1 - k % w : start + k % w);
            ItemStack there = s.getItem();
            int n = Math.min(stack.getCount(), s.getMaxStackSize(stack) - there.getCount());
            if (n <= 0) continue;
            if (k < w && ItemStack.isSameItemSameComponents(stack, there)) {
                there.grow(n);
                stack.shrink(n);
                s.setChanged();
            } else if (k >= w && there.isEmpty() && s.mayPlace(stack)) s.set(stack.split(n));
            else continue;
            moved = true;
        }
        return moved;
    }
}
