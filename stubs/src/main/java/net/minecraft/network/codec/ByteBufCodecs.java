// Stand-in for Minecraft's ByteBufCodecs: basic stream codecs with length checks.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.network.VarInt;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
    StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);
    static StreamCodec<ByteBuf, String> stringUtf8(int max) {
        return byteArray(max * 3).map(b -> check(new String(b, StandardCharsets.UTF_8), max, true), s -> check(s, max, false).getBytes(StandardCharsets.UTF_8));
    }
    private static String check(String s, int max, boolean decoding) {
        if (s.length() <= max) return s;
        throw decoding ? new DecoderException("String too long: " + s.length()) : new EncoderException("String too long: " + s.length());
    }
    static StreamCodec<ByteBuf, byte[]> byteArray(int max) {
        return StreamCodec.of((buf, b) -> {
            if (b.length > max) throw new EncoderException("ByteArray of " + b.length + " bytes, max " + max);
            VarInt.write(buf, b.length).writeBytes(b);
        }, buf -> {
            int n = VarInt.read(buf);
            if (n < 0 || n > max || n > buf.readableBytes()) throw new DecoderException("ByteArray of " + n + " bytes, max " + max);
            byte[] b = new byte[n];
            buf.readBytes(b);
            return b;
        });
    }
    static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<B, V> codec) {
        return StreamCodec.of((buf, o) -> {
            buf.writeBoolean(o.isPresent());
            o.ifPresent(v -> codec.encode(buf, v));
        }, buf -> buf.readBoolean() ? Optional.of(codec.decode(buf)) : Optional.empty());
    }
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of((buf, l) -> {
            VarInt.write(buf, l.size());
            l.forEach(v -> codec.encode(buf, v));
        }, buf -> {
            int n = VarInt.read(buf);
            // Rejects a count above the readable bytes, so elements that encode to zero bytes,
            // like unit, cap the list length; Minecraft's list() checks no such bound.
            if (n < 0 || n > buf.readableBytes()) throw new DecoderException("List too long: " + n);
            List<V> l = new ArrayList<>(n);
            for (int i = 0; i < n; i++) l.add(codec.decode(buf));
            return l;
        });
    }
}
