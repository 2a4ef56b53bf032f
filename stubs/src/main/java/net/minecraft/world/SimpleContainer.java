// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.EMPTY); }

    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int i) { return i >= 0 && i < items.size() ? items.get(i) : ItemStack.EMPTY; }
    public void setItem(int i, ItemStack stack) { items.set(i, stack); }
    /**
     * Never calls setChanged, unlike Minecraft's SimpleContainer.
     */
    public ItemStack removeItem(int i, int n) { return getItem(i).split(n); }
}
