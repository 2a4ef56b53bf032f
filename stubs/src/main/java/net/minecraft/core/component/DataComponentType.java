// Stand-in for Minecraft's DataComponentType.
package net.minecraft.core.component;

import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public class DataComponentType<T> {
    private Codec<T> codec;
    private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;
    public static <T> Builder<T> builder() { return new Builder<>(); }
    public Codec<T> codec() { return codec; }
    public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }

    public static class Builder<T> {
        private final DataComponentType<T> type = new DataComponentType<>();
        public Builder<T> persistent(Codec<T> c) { type.codec = c; return this; }
        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> c) { type.streamCodec = c; return this; }
        /**
         * Without networkSynchronized the stream codec stays null here; Minecraft derives one from
         * the persistent codec.
         */
        public DataComponentType<T> build() { return type; }
    }
}
