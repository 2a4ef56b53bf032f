// Stand-in for DataFixerUpper's MapCodec: a codec for some fields of a map/record.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);
    public abstract <T> DataResult<?> encode(A input, DynamicOps<T> ops, Map<String, T> out);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> input) { return self.decode(ops, input).map(to); }
            public <T> DataResult<?> encode(S input, DynamicOps<T> ops, Map<String, T> out) { return self.encode(from.apply(input), ops, out); }
        };
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(s -> {
                    Map<String, T> map = new LinkedHashMap<>();
                    for (Pair<T, T> e : (Iterable<Pair<T, T>>) s::iterator) {
                        DataResult<String> key = ops.getStringValue(e.getFirst());
                        if (key.isError()) return DataResult.error(key.error().get().messageSupplier());
                        map.put(key.getOrThrow(), e.getSecond());
                    }
                    return self.decode(ops, map).map(a -> Pair.of(a, ops.empty()));
                });
            }
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                Map<String, T> out = new LinkedHashMap<>();
                ops.getMapValues(prefix).result().ifPresent(s -> s.forEach(p -> out.put(ops.getStringValue(p.getFirst()).getOrThrow(), p.getSecond())));
                return self.encode(input, ops, out).map(x -> {
                    Map<T, T> map = new LinkedHashMap<>();
                    out.forEach((k, v) -> map.put(ops.createString(k), v));
                    return ops.createMap(map);
                });
            }
        };
    }
}
