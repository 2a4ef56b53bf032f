// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import io.netty.handler.codec.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import static net.minecraft.core.registries.BuiltInRegistries.DATA_COMPONENT_TYPE;
import static net.minecraft.core.registries.BuiltInRegistries.ITEM;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, Map.of());
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<>() {
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            int count = VarInt.read(buf);
            if (count <= 0) return EMPTY;
            ItemStack s = new ItemStack(ITEM.byId(VarInt.read(buf)), count);
            for (int n = VarInt.read(buf); n > 0; n--) {
                DataComponentType<?> t = DATA_COMPONENT_TYPE.byId(VarInt.read(buf));
                if (t == null || t.streamCodec() == null) throw new DecoderException("Unknown item component");
                s.components.put(t, t.streamCodec().decode(buf));
            }
            return s;
        }
        public void encode(RegistryFriendlyByteBuf buf, ItemStack s) {
            VarInt.write(buf, s.getCount());
            if (s.isEmpty()) return;
            VarInt.write(buf, ITEM.getId(s.item));
            List<DataComponentType<?>> synced = s.components.keySet().stream().filter(t -> t.streamCodec() != null).toList();
            VarInt.write(buf, synced.size());
            for (DataComponentType<?> t : synced) { VarInt.write(buf, DATA_COMPONENT_TYPE.getId(t)); encode(buf, t, s.components.get(t)); }
        }
        @SuppressWarnings("unchecked")
        private <T> void encode(RegistryFriendlyByteBuf buf, DataComponentType<T> t, Object v) { t.streamCodec().encode(buf, (T) v); }
    };
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new LinkedHashMap<>()); }
    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) { this.item = item; this.count = count; this.components = components; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    /**
     * Reads only the item's default, unlike Minecraft, where a max stack size component on the
     * stack overrides it.
     */
    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, new LinkedHashMap<>(components)); }
    public ItemStack copyWithCount(int n) { ItemStack c = copy(); c.setCount(n); return c.isEmpty() ? EMPTY : c; }
    public ItemStack split(int n) { ItemStack part = copyWithCount(Math.min(n, getCount())); shrink(part.getCount()); return part; }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }
    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }
    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.isEmpty() ? b.isEmpty() : isSameItem(a, b) && a.components.equals(b.components); }
    public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
    /**
     * Ignores any custom or item name component, unlike Minecraft, which shows those before the
     * item's own name.
     */
    public Component getHoverName() { return getItem().getDescription(); }
    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) { if (!isEmpty()) item.inventoryTick(this, level, entity, slot, selected); }

    /**
     * An empty stack is still written, as air with its raw count, unlike Minecraft, which throws
     * on saving an empty stack.
     */
    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag(), saved = new CompoundTag();
        tag.putString("id", ITEM.getKey(getItem()).toString());
        tag.putInt("count", count);
        components.forEach((t, v) -> { if (t.codec() != null) saved.put(DATA_COMPONENT_TYPE.getKey(t).toString(), encode(t, v)); });
        if (!saved.isEmpty()) tag.put("components", saved);
        return tag;
    }
    @SuppressWarnings("unchecked")
    private static <T> Tag encode(DataComponentType<T> t, Object v) { return t.codec().encodeStart(NbtOps.INSTANCE, (T) v).getOrThrow(); }
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
        if (id == null || !ITEM.containsKey(id)) return EMPTY;
        // A missing count reads as 0 and so gives an empty stack, unlike Minecraft, whose codec
        // defaults the count to 1.
        ItemStack s = new ItemStack(ITEM.get(id), tag.getInt("count"));
        CompoundTag saved = tag.getCompound("components");
        for (String key : saved.getAllKeys()) {
            DataComponentType<?> t = DATA_COMPONENT_TYPE.get(ResourceLocation.tryParse(key));
            if (t != null && t.codec() != null) t.codec().parse(NbtOps.INSTANCE, saved.get(key)).result().ifPresent(v -> s.components.put(t, v));
        }
        return s;
    }
}
