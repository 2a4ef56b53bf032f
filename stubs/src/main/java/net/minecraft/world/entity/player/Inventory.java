// Stand-in for Minecraft's Inventory: 36 main, 4 armor, 1 offhand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /**
     * Holds all 41 slots in one list; Minecraft's items holds only the 36 main slots.
     */
    public final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.EMPTY);
    public final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; }

    public int getContainerSize() { return 41; }
    public ItemStack getItem(int i) { return items.get(i); }
    public void setItem(int i, ItemStack stack) { items.set(i, stack); }
    public ItemStack removeItem(int i, int n) { return items.get(i).split(n); }

    public void tick() {
        for (int i = 0; i < 41; i++) if (!items.get(i).isEmpty()) items.get(i).inventoryTick(player.level(), player, i < 36 ? i : -1, i == selected);
    }
}
