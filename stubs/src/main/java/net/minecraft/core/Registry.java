// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation fallback;
    private final Consumer<T> onAdd;
    private final Map<ResourceLocation, Holder.Reference<T>> byName = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    public Registry(ResourceKey<? extends Registry<T>> key) { this(key, null, v -> {}); }
    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation fallback, Consumer<T> onAdd) { this.key = key; this.fallback = fallback; this.onAdd = onAdd; }
    public static <V, T extends V> T register(Registry<V> r, ResourceLocation id, T v) { r.register(ResourceKey.create(r.key, id), v); return v; }
    /**
     * Registration stays open forever here; Minecraft freezes built-in registries after startup
     * and then rejects new entries.
     */
    public Holder.Reference<T> register(ResourceKey<T> id, T v) {
        Holder.Reference<T> h = new Holder.Reference<>(id, v);
        if (byName.putIfAbsent(id.location(), h) != null) throw new IllegalStateException("Duplicate registration " + id);
        byValue.put(v, h);
        byId.add(v);
        onAdd.accept(v);
        return h;
    }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    public T get(ResourceLocation id) { Holder.Reference<T> h = byName.getOrDefault(id, byName.get(fallback)); return h == null ? null : h.value(); }
    public ResourceLocation getKey(T v) { Holder.Reference<T> h = byValue.get(v); return h == null ? fallback : h.key().location(); }
    public Optional<ResourceKey<T>> getResourceKey(T v) { return Optional.ofNullable(byValue.get(v)).map(Holder.Reference::key); }
    public int getId(T v) { return byId.indexOf(v); }
    public T byId(int i) { return i >= 0 && i < byId.size() ? byId.get(i) : null; }
    public boolean containsKey(ResourceLocation id) { return byName.containsKey(id); }
    public Iterator<T> iterator() { return byId.iterator(); }
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> id) { return Optional.ofNullable(byName.get(id.location())); }
    /**
     * Throws NoSuchElementException here, where Minecraft throws IllegalStateException naming the
     * missing key.
     */
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> id) { return getHolder(id).orElseThrow(); }
    public HolderLookup.RegistryLookup<T> asLookup() { return this::getHolder; }
}
