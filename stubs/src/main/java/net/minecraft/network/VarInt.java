// Stand-in for Minecraft's VarInt: 7 bits a byte, low first, at most 5 bytes.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

public final class VarInt {
    public static int read(ByteBuf buf) {
        int v = 0;
        for (int i = 0; i < 35; i += 7) { byte b = buf.readByte(); v |= (b & 0x7F) << i; if (b >= 0) return v; }
        throw new DecoderException("VarInt too big");
    }
    public static ByteBuf write(ByteBuf buf, int v) { for (; (v & ~0x7F) != 0; v >>>= 7) buf.writeByte(v & 0x7F | 0x80); return buf.writeByte(v); }
}
