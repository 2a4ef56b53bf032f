// Stand-in for Minecraft's MinMaxBounds: a number or {"min","max"}.
package net.minecraft.advancements.critereon;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.function.BiFunction;

public interface MinMaxBounds<T extends Number> {
    Optional<T> min();
    Optional<T> max();
    default boolean test(double v) { return min().map(m -> m.doubleValue() <= v).orElse(true) && max().map(m -> v <= m.doubleValue()).orElse(true); }

    static <B extends MinMaxBounds<N>, N extends Number> Codec<B> codec(Codec<N> n, BiFunction<Optional<N>, Optional<N>, B> make) {
        Codec<B> range = RecordCodecBuilder.create(i -> i.group(n.optionalFieldOf("min").forGetter(B::min), n.optionalFieldOf("max").forGetter(B::max)).apply(i, make));
        // Encoding here always writes the min and max object; Minecraft writes a single number
        // when min equals max.
        return Codec.either(n, range).xmap(e -> e.map(v -> make.apply(Optional.of(v), Optional.of(v)), r -> r), Either::right);
    }

    record Ints(Optional<Integer> min, Optional<Integer> max) implements MinMaxBounds<Integer> {
        public static final Ints ANY = new Ints(Optional.empty(), Optional.empty());
        public static final Codec<Ints> CODEC = MinMaxBounds.codec(Codec.INT, Ints::new);
        public boolean matches(int v) { return test(v); }
    }

    record Doubles(Optional<Double> min, Optional<Double> max) implements MinMaxBounds<Double> {
        public static final Doubles ANY = new Doubles(Optional.empty(), Optional.empty());
        public static final Codec<Doubles> CODEC = MinMaxBounds.codec(Codec.DOUBLE, Doubles::new);
        public boolean matches(double v) { return test(v); }
    }
}
