// Stand-in for DataFixerUpper's Either: a left or a right value.
package com.mojang.datafixers.util;

import java.util.function.Function;

/**
 * Equality is identity here, unlike DataFixerUpper, which compares the held values.
 */
public final class Either<L, R> {
    private final Object value;
    private final boolean left;
    private Either(Object value, boolean left) { this.value = value; this.left = left; }
    public static <L, R> Either<L, R> left(L value) { return new Either<>(value, true); }
    public static <L, R> Either<L, R> right(R value) { return new Either<>(value, false); }
    public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) { return left ? l.apply((L) value) : r.apply((R) value); }
}
