// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    public Item(Properties p) { maxStackSize = p.max; }
    public static void onRegistered(Item i) { if (i instanceof BlockItem b) BY_BLOCK.put(b.getBlock(), i); }
    public Item asItem() { return this; }
    public int getDefaultMaxStackSize() { return maxStackSize; }
    public Component getDescription() { ResourceLocation id = BuiltInRegistries.ITEM.getKey(this); return Component.translatable("item." + id.getNamespace() + "." + id.getPath()); }
    /**
     * Always passes, unlike Minecraft, where an item with food starts being eaten here.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}

    public static class Properties {
        int max = 64;
        public Properties stacksTo(int n) { max = n; return this; }
    }

    public interface TooltipContext { TooltipContext EMPTY = new TooltipContext() {}; }
}
