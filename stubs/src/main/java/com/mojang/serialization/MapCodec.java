// Stand-in for DataFixerUpper's MapCodec: codec of some fields of a map.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);
    public abstract <T> DataResult<?> encode(A input, DynamicOps<T> ops, Map<String, T> out);
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }
    public <S> MapCodec<S> flatXmap(Function<A, DataResult<S>> to, Function<S, DataResult<A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> in) { return self.decode(ops, in).flatMap(to); }
            public <T> DataResult<?> encode(S value, DynamicOps<T> ops, Map<String, T> out) { return from.apply(value).flatMap(a -> self.encode(a, ops, out)); }
        };
    }
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T in) {
                return ops.getMapValues(in).flatMap(s -> {
                    Map<String, T> map = new LinkedHashMap<>();
                    s.forEach(p -> ops.getStringValue(p.getFirst()).result().ifPresent(k -> map.put(k, p.getSecond())));
                    // The remainder here is ops.empty(); the library's map codec returns the input
                    // itself.
                    return self.decode(ops, map).map(a -> Pair.of(a, ops.empty()));
                });
            }
            // The prefix is dropped; the library builds the fields onto it.
            public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) {
                Map<String, T> out = new LinkedHashMap<>();
                return self.encode(value, ops, out).map(x -> {
                    Map<T, T> map = new LinkedHashMap<>();
                    out.forEach((k, v) -> map.put(ops.createString(k), v));
                    return ops.createMap(map);
                });
            }
        };
    }
}
