// Stand-in for DataFixerUpper's DynamicOps: one serialized form (NBT, JSON).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T createNumeric(Number value);
    default T createBoolean(boolean value) { return createNumeric((byte) (value ? 1 : 0)); }
    T createString(String value);
    T createList(Stream<T> input);
    T createMap(Map<T, T> map);
    default T emptyMap() { return createMap(Map.of()); }
    DataResult<Number> getNumberValue(T input);
    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<Stream<Pair<T, T>>> getMapValues(T input);
    /**
     * The MapLike wraps the one stream, so entries() reads only once; DataFixerUpper collects it
     * into a map.
     */
    default DataResult<MapLike<T>> getMap(T input) { return getMapValues(input).map(s -> () -> s); }
}
