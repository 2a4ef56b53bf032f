// Stand-in for Minecraft's MinMaxBounds: optional lower and upper bounds, written as a number or {"min","max"}.
package net.minecraft.advancements.critereon;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public interface MinMaxBounds<T extends Number> {
    Optional<T> min();
    Optional<T> max();

    record Ints(Optional<Integer> min, Optional<Integer> max) implements MinMaxBounds<Integer> {
        public static final Ints ANY = new Ints(Optional.empty(), Optional.empty());
        private static final Codec<Ints> RANGE = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.optionalFieldOf("min").forGetter(Ints::min),
                Codec.INT.optionalFieldOf("max").forGetter(Ints::max)).apply(i, Ints::new));
        public static final Codec<Ints> CODEC = Codec.either(Codec.INT, RANGE).xmap(e -> e.map(Ints::exactly, r -> r), Either::right);

        public static Ints exactly(int value) { return new Ints(Optional.of(value), Optional.of(value)); }
        public static Ints between(int min, int max) { return new Ints(Optional.of(min), Optional.of(max)); }
        public static Ints atLeast(int min) { return new Ints(Optional.of(min), Optional.empty()); }
        public boolean matches(int value) { return min.map(m -> m <= value).orElse(true) && max.map(m -> value <= m).orElse(true); }
    }

    record Doubles(Optional<Double> min, Optional<Double> max) implements MinMaxBounds<Double> {
        public static final Doubles ANY = new Doubles(Optional.empty(), Optional.empty());
        private static final Codec<Doubles> RANGE = RecordCodecBuilder.create(i -> i.group(
                Codec.DOUBLE.optionalFieldOf("min").forGetter(Doubles::min),
                Codec.DOUBLE.optionalFieldOf("max").forGetter(Doubles::max)).apply(i, Doubles::new));
        public static final Codec<Doubles> CODEC = Codec.either(Codec.DOUBLE, RANGE).xmap(e -> e.map(Doubles::exactly, r -> r), Either::right);

        public static Doubles exactly(double value) { return new Doubles(Optional.of(value), Optional.of(value)); }
        public static Doubles between(double min, double max) { return new Doubles(Optional.of(min), Optional.of(max)); }
        public static Doubles atLeast(double min) { return new Doubles(Optional.of(min), Optional.empty()); }
        public boolean matches(double value) { return min.map(m -> m <= value).orElse(true) && max.map(m -> value <= m).orElse(true); }
    }
}
