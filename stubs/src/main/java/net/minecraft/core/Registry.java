// Stand-in for Minecraft's Registry: named values in registration order (no freezing, no tags).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final @Nullable ResourceLocation defaultKey;
    private final Consumer<T> onAdd;
    private final Map<ResourceLocation, Holder.Reference<T>> byName = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this(key, null, v -> {}); }
    public Registry(ResourceKey<? extends Registry<T>> key, @Nullable ResourceLocation defaultKey, Consumer<T> onAdd) {
        this.key = key; this.defaultKey = defaultKey; this.onAdd = onAdd;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) { registry.register(id, value); return value; }
    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) { return registry.register(id, value); }

    public Holder.Reference<T> register(ResourceLocation id, T value) { return register(ResourceKey.create(key, id), value); }
    public Holder.Reference<T> register(ResourceKey<T> id, T value) {
        if (byName.containsKey(id.location())) throw new IllegalStateException("Duplicate registration " + id);
        Holder.Reference<T> holder = new Holder.Reference<>(id, value);
        byName.put(id.location(), holder);
        byValue.put(value, holder);
        byId.add(value);
        onAdd.accept(value);
        return holder;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public @Nullable T get(@Nullable ResourceLocation id) {
        Holder.Reference<T> h = id == null ? null : byName.get(id);
        return h != null ? h.value() : defaultKey != null && !defaultKey.equals(id) ? get(defaultKey) : null;
    }
    public @Nullable T get(@Nullable ResourceKey<T> id) { return id == null ? null : get(id.location()); }
    public @Nullable ResourceLocation getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? defaultKey : h.key().location(); }
    public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
    public int getId(@Nullable T value) { return byId.indexOf(value); }
    public @Nullable T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
    public boolean containsKey(ResourceLocation id) { return byName.containsKey(id); }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableList(byId).iterator(); }
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> id) { return Optional.ofNullable(byName.get(id.location())); }
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> id) { return getHolder(id).orElseThrow(() -> new IllegalStateException("Missing key in " + key + ": " + id)); }

    public Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.comapFlatMap(id -> {
            Holder.Reference<T> h = byName.get(id);
            return h != null ? DataResult.success(h.value()) : DataResult.error(() -> "Unknown registry key in " + key + ": " + id);
        }, value -> getResourceKey(value).orElseThrow(() -> new IllegalStateException("Unregistered value in " + key + ": " + value)).location());
    }

    public HolderLookup.RegistryLookup<T> asLookup() {
        return new HolderLookup.RegistryLookup<>() {
            @Override public ResourceKey<? extends Registry<? extends T>> key() { return key; }
            @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> id) { return getHolder(id); }
        };
    }

    @Override public String toString() { return "Registry[" + key + "]"; }
}
