// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

@SuppressWarnings("unchecked")
public class GameRules {
    private static final Map<Key<?>, Type<?>> TYPES = new LinkedHashMap<>();
    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    public static <T extends Value<T>> Key<T> register(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        TYPES.put(key, type);
        return key;
    }

    public <T extends Value<T>> T getRule(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> TYPES.get(k).make.get()); }
    public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).get(); }
    public enum Category { PLAYER, MOBS, MISC }
    public record Key<T extends Value<T>>(String getId, Category getCategory) {}
    public record Type<T extends Value<T>>(Supplier<T> make) {}
    public abstract static class Value<T extends Value<T>> {}

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;
        public static Type<BooleanValue> create(boolean def) { return new Type<>(() -> { BooleanValue v = new BooleanValue(); v.value = def; return v; }); }
        public boolean get() { return value; }
        /**
         * Ignores the server, unlike Minecraft, which also runs the rule's change callback.
         */
        public void set(boolean value, MinecraftServer server) { this.value = value; }
    }
}
