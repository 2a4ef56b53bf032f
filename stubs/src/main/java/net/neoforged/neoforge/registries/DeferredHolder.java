// Stand-in for NeoForge's DeferredHolder: a named registry entry looked up once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    @Override public T get() {
        if (value == null) value = (T) BuiltInRegistries.byKey(ResourceKey.createRegistryKey(key.registry())).get(key.location());
        if (value == null) throw new NullPointerException("Unbound registry entry " + key);
        return value;
    }

    @Override public R value() { return get(); }
    @Override public boolean is(ResourceKey<R> k) { return key.equals(k); }
}
