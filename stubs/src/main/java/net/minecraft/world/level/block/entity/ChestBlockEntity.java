// Stand-in for Minecraft's ChestBlockEntity: a 27-slot container.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);
    public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.CHEST, pos, state); }
    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    /**
     * Does not call setChanged, unlike Minecraft.
     */
    public ItemStack removeItem(int slot, int n) { return items.get(slot).split(n); }
    /**
     * No loot unpacking, stack size limit or setChanged call, unlike Minecraft.
     */
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty()) { CompoundTag c = (CompoundTag) items.get(i).save(registries); c.putInt("Slot", i); list.add(c); }
        tag.put("Items", list);
    }
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        clearContent();
        ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) items.set(list.getCompound(i).getInt("Slot"), ItemStack.parseOptional(registries, list.getCompound(i)));
    }
}
