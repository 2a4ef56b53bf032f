package dev.jalrofen.crashy.schematic;

import dev.jalrofen.crashy.structure.StructureData;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.jetbrains.annotations.Nullable;

/**
 * Moves a structure as its {@link StructureData#STREAM_CODEC encoded bytes}, one kilobyte at a time,
 * to be reassembled on the other side.
 *
 * Pure encode/decode/slicing, kept apart from the packet types.
 */
public final class SchematicStream {
    /** One chunk's worth of the encoded structure. */
    public static final int CHUNK = 1024;

    /** The largest stream a transfer may assemble. */
    public static final int MAX_BYTES = 4 * 1024 * 1024;

    private SchematicStream() {}

    /** The structure as the bytes that travel. */
    public static byte[] encode(StructureData data) {
        ByteBuf buffer = Unpooled.buffer();
        try {
            StructureData.STREAM_CODEC.encode(buffer, data);
            // The bytes are copied out before the finally block releases the buffer.
            byte[] bytes = new byte[buffer.readableBytes()];
            buffer.readBytes(bytes);
            return bytes;
        } finally {
            buffer.release();
        }
    }

    /**
     * The structure those bytes carry, or null for a stream that is malformed or has bytes left over
     * past the structure.
     */
    public static @Nullable StructureData decode(byte[] bytes) {
        ByteBuf buffer = Unpooled.wrappedBuffer(bytes);
        try {
            StructureData data = StructureData.STREAM_CODEC.decode(buffer);
            // Leftover bytes and any runtime failure from the codec both come back as null rather
            // than a partial structure.
            return buffer.isReadable() ? null : data;
        } catch (RuntimeException e) {
            return null;
        } finally {
            buffer.release();
        }
    }

    /** How many chunks an encoded stream of this many bytes splits into. */
    public static int chunkCount(int totalBytes) {
        // Ceiling division: 2500 bytes give 3 chunks, 1024 give 1, and 0 give 0.
        return (totalBytes + CHUNK - 1) / CHUNK;
    }

    /** The slice of the stream starting at a byte offset, at most one chunk long. */
    public static byte[] slice(byte[] all, int offset) {
        // The last slice is shorter. For 2500 bytes at offset 2048 it holds 452. The offset must
        // lie within the array.
        byte[] chunk = new byte[Math.min(CHUNK, all.length - offset)];
        System.arraycopy(all, offset, chunk, 0, chunk.length);
        return chunk;
    }

    /**
     * Reassembles chunks in order. Chunks are applied strictly sequentially: the next one must start
     * exactly where the buffer ends. A duplicate, out-of-order, empty or oversized one is refused
     * rather than guessed into place.
     */
    public static final class Assembly {
        private final byte[] bytes;
        private int received;

        /** An assembly for a stream of {@code total} bytes. */
        public Assembly(int total) {
            this.bytes = new byte[total];
        }

        /** Applies one chunk; returns false (and takes nothing) when it is not the next one expected. */
        public boolean accept(int offset, byte[] chunk) {
            // The offset must equal the bytes already taken, so a chunk can never overwrite or
            // skip ahead.
            if (offset != received || chunk.length == 0 || offset + chunk.length > bytes.length) {
                return false;
            }
            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
            received += chunk.length;
            return true;
        }

        /** True once every byte has arrived and the stream may be decoded. */
        public boolean complete() {
            // A zero-byte assembly is complete at once.
            return received >= bytes.length;
        }

        /** {@link #received} as thousandths, for progress readouts. */
        public int permille() {
            // The product is taken as a long because 4 MiB × 1000 exceeds the int range. For
            // example, 512 of 2048 bytes gives 250.
            return bytes.length == 0 ? 1000 : (int) ((long) received * 1000 / bytes.length);
        }

        public byte[] bytes() {
            // This is the live buffer, not a copy, so it is only meaningful once complete.
            return bytes;
        }

        public int total() {
            return bytes.length;
        }
    }
}
