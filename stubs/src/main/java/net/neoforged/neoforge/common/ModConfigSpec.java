// Stand-in for NeoForge's ModConfigSpec: typed config values kept in memory, in definition order.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    public List<ConfigValue<?>> values() { return values; }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        public Builder comment(String... lines) { return this; }
        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(), name, def); }
        /**
         * This stub drops min and max, and set never checks them, whereas NeoForge keeps the range
         * and corrects out-of-range values when the config loads.
         */
        public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(), name, def); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { return add(new DoubleValue(), name, def); }
        public ModConfigSpec build() { return spec; }

        private <T, V extends ConfigValue<T>> V add(V v, String name, T def) {
            v.path = List.of(name);
            v.value = def;
            spec.values.add(v);
            return v;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        List<String> path;
        T value;

        public List<String> getPath() { return path; }
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}
    public static class IntValue extends ConfigValue<Integer> {}
    public static class DoubleValue extends ConfigValue<Double> {}
}
