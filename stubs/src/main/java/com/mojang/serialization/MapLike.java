// Stand-in for DataFixerUpper's MapLike: a serialized map's entries.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;

public interface MapLike<T> { Stream<Pair<T, T>> entries(); }
