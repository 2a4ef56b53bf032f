// Stand-in for DataFixerUpper's Codec: a value to and from a DynamicOps form.
package com.mojang.serialization;

import com.mojang.datafixers.util.*;
import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);
    Codec<Boolean> BOOL = primitive(1, null);
    Codec<Integer> INT = primitive(0, Number::intValue);
    Codec<Float> FLOAT = primitive(0, Number::floatValue);
    Codec<Double> DOUBLE = primitive(0, Number::doubleValue);
    Codec<String> STRING = primitive(2, null);
    private static <A> Codec<A> primitive(int kind, Function<Number, A> number) {
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T in) {
                DataResult<?> r = kind == 0 ? ops.getNumberValue(in).map(number) : kind == 1 ? ops.getBooleanValue(in) : ops.getStringValue(in);
                return ((DataResult<A>) r).map(a -> Pair.of(a, ops.empty()));
            }
            public <T> DataResult<T> encode(A a, DynamicOps<T> ops, T prefix) {
                // The prefix is ignored; the library merges the value into it with
                // mergeToPrimitive, which fails on a non-empty prefix.
                return DataResult.success(a instanceof Number n ? ops.createNumeric(n) : a instanceof Boolean b ? ops.createBoolean(b) : ops.createString((String) a));
            }
        };
    }
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T in) {
                return self.decode(ops, in).flatMap(p -> ((DataResult<S>) to.apply(p.getFirst())).map(s -> Pair.of(s, p.getSecond())));
            }
            public <T> DataResult<T> encode(S s, DynamicOps<T> ops, T prefix) { return ((DataResult<A>) from.apply(s)).flatMap(a -> self.encode(a, ops, prefix)); }
        };
    }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }
    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T in) {
                return ops.getStream(in).flatMap(s -> {
                    DataResult<List<A>> r = DataResult.success(new ArrayList<>());
                    // The first failing element ends decoding with its error alone; the library
                    // keeps decoding and returns an error that carries the partial list.
                    for (T e : s.toList()) r = r.flatMap(l -> self.parse(ops, e).map(a -> { l.add(a); return l; }));
                    return r.map(l -> Pair.of(l, ops.empty()));
                });
            }
            public <T> DataResult<T> encode(List<A> list, DynamicOps<T> ops, T prefix) {
                DataResult<List<T>> r = DataResult.success(new ArrayList<>());
                for (A a : list) r = r.flatMap(l -> self.encodeStart(ops, a).map(t -> { l.add(t); return l; }));
                // The prefix is ignored here too, where the library appends onto it with
                // mergeToList.
                return r.map(l -> ops.createList(l.stream()));
            }
        };
    }
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return new Codec<>() {
            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T in) {
                return ops.getMapValues(in).flatMap(s -> {
                    DataResult<Map<K, V>> r = DataResult.success(new LinkedHashMap<>());
                    for (Pair<T, T> e : s.toList())
                        r = r.flatMap(m -> keys.parse(ops, e.getFirst()).flatMap(k -> values.parse(ops, e.getSecond()).map(v -> { m.put(k, v); return m; })));
                    return r.map(m -> Pair.of(m, ops.empty()));
                });
            }
            public <T> DataResult<T> encode(Map<K, V> map, DynamicOps<T> ops, T prefix) {
                DataResult<Map<T, T>> r = DataResult.success(new LinkedHashMap<>());
                for (Map.Entry<K, V> e : map.entrySet())
                    r = r.flatMap(m -> keys.encodeStart(ops, e.getKey()).flatMap(k -> values.encodeStart(ops, e.getValue()).map(v -> { m.put(k, v); return m; })));
                // The prefix is ignored; the library merges the entries into it with mergeToMap.
                return r.map(ops::createMap);
            }
        };
    }
    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T in) {
                DataResult<Pair<Either<F, S>, T>> left = first.decode(ops, in).map(p -> Pair.of(Either.left(p.getFirst()), p.getSecond()));
                return left.isSuccess() ? left : second.decode(ops, in).map(p -> Pair.of(Either.right(p.getFirst()), p.getSecond()));
            }
            public <T> DataResult<T> encode(Either<F, S> e, DynamicOps<T> ops, T prefix) { return e.map(f -> first.encode(f, ops, prefix), s -> second.encode(s, ops, prefix)); }
        };
    }
    default MapCodec<A> fieldOf(String name) {
        return optionalFieldOf(name).flatXmap(o -> o.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "No key " + name)), a -> DataResult.success(Optional.of(a)));
    }
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> in) {
                T value = in.get(name);
                return value == null ? DataResult.success(Optional.empty()) : self.parse(ops, value).map(Optional::of);
            }
            public <T> DataResult<?> encode(Optional<A> value, DynamicOps<T> ops, Map<String, T> out) {
                return value.isEmpty() ? DataResult.success(out) : self.encodeStart(ops, value.get()).map(t -> out.put(name, t));
            }
        };
    }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).flatXmap(o -> DataResult.success(o.orElse(defaultValue)), a -> DataResult.success(Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a)));
    }
}
