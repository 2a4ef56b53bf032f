// Stand-in for DataFixerUpper's DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> msg;
    private DataResult(R value, Supplier<String> msg) { this.value = value; this.msg = msg; }
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    /**
     * Errors here never carry a partial result, unlike the library's error with a partial value.
     */
    public static <R> DataResult<R> error(Supplier<String> msg) { return new DataResult<>(null, msg); }
    public boolean isSuccess() { return msg == null; }
    public Optional<R> result() { return msg == null ? Optional.ofNullable(value) : Optional.empty(); }
    public R getOrThrow() { if (msg != null) throw new IllegalStateException(msg.get()); return value; }
    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return msg == null ? success(f.apply(value)) : (DataResult<T>) this; }
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return msg == null ? f.apply(value) : (DataResult<T>) this; }
}
