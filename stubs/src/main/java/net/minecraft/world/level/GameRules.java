// Stand-in for Minecraft's GameRules: registered rule keys and one set of rule values per world.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class GameRules {
    private static final Map<Key<?>, Type<?>> TYPES = new LinkedHashMap<>();
    private final Map<Key<?>, Value<?>> rules = new HashMap<>();
    private final Map<String, String> stored = new HashMap<>();

    public static <T extends Value<T>> Key<T> register(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        if (TYPES.putIfAbsent(key, type) != null) throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> {
            Type<?> type = TYPES.get(k);
            if (type == null) throw new IllegalArgumentException("Unknown game rule " + k);
            Value<?> value = type.constructor.apply(null);
            String saved = stored.get(k.getId());
            if (saved != null) value.deserialize(saved);
            return value;
        });
    }

    public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).get(); }

    public CompoundTag createTag() {
        CompoundTag tag = new CompoundTag();
        stored.forEach(tag::putString);
        for (Key<?> key : TYPES.keySet()) tag.putString(key.getId(), getRule((Key) key).serialize());
        return tag;
    }

    public void load(CompoundTag tag) {
        rules.clear();
        for (String name : tag.getAllKeys()) stored.put(name, tag.getString(name));
    }

    public enum Category { PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Category category;
        public Key(String id, Category category) { this.id = id; this.category = category; }
        public String getId() { return id; }
        public Category getCategory() { return category; }
        @Override public String toString() { return id; }
    }

    public static final class Type<T extends Value<T>> {
        private final Function<Type<T>, T> constructor;
        Type(Function<Type<T>, T> constructor) { this.constructor = constructor; }
    }

    public abstract static class Value<T extends Value<T>> {
        public abstract String serialize();
        protected abstract void deserialize(String value);
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;
        BooleanValue(boolean value) { this.value = value; }
        public static Type<BooleanValue> create(boolean defaultValue) { return new Type<>(t -> new BooleanValue(defaultValue)); }
        public boolean get() { return value; }
        public void set(boolean value, @Nullable MinecraftServer server) { this.value = value; }
        @Override public String serialize() { return Boolean.toString(value); }
        @Override protected void deserialize(String v) { value = Boolean.parseBoolean(v); }
    }
}
