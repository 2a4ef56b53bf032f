// Stand-in for Minecraft's RegistryAccess: the built-in registries plus any extra ones (e.g. the server's damage types).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess EMPTY = new RegistryAccess();
    private final List<Registry<?>> extra;

    public RegistryAccess(Registry<?>... extra) { this.extra = new ArrayList<>(List.of(extra)); }

    @SuppressWarnings("unchecked")
    public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
        for (Registry<?> r : extra) if (r.key().equals(key)) return Optional.of((Registry<E>) r);
        return Optional.ofNullable((Registry<E>) BuiltInRegistries.byKey(key));
    }
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
    @Override public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }
}
