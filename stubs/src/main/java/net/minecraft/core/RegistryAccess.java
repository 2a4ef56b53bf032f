// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess EMPTY = new RegistryAccess();
    private final List<Registry<?>> extra;
    public RegistryAccess(Registry<?>... extra) { this.extra = List.of(extra); }
    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        for (Registry<?> r : extra) if (r.key().equals(key)) return (Registry<E>) r;
        // A missing registry gives NullPointerException here rather than Minecraft's
        // IllegalStateException.
        return (Registry<E>) Objects.requireNonNull(BuiltInRegistries.byKey(key), "Missing registry");
    }
}
