package dev.jalrofen.crashy.client;

import dev.jalrofen.crashy.network.SchematicUploadPayload;
import dev.jalrofen.crashy.schematic.SaverConvertMenu;
import dev.jalrofen.crashy.schematic.SchematicStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * The client half of a schematic upload: holds the encoded file and sends it to the saver a few
 * chunks a tick, so that a large file does not arrive as one packet.
 *
 * <p>The upload stops as soon as the player no longer has that saver's menu open.
 */
public final class SchematicUpload {

    private static final byte[] NOTHING = new byte[0];

    /** Ticks an upload should take at most; larger files send more chunks per tick. */
    private static final int MAX_TICKS = 300;

    private static @Nullable BlockPos pos;
    private static String name = "";
    private static byte[] bytes = NOTHING;
    private static int offset;
    private static int perTick = 1;

    private SchematicUpload() {}

    /** Replaces any upload already in flight. */
    public static void start(BlockPos saver, String schematic, byte[] encoded) {
        pos = saver;
        name = schematic;
        bytes = encoded;
        offset = 0;
        int chunks = SchematicStream.chunkCount(encoded.length);
        // Ceiling of chunks / MAX_TICKS, at least 1. Example: 900 chunks send 3 per tick over 300
        // ticks, while 901 send 4.
        perTick = Math.max(1, (chunks + MAX_TICKS - 1) / MAX_TICKS);
    }

    public static void stop() {
        pos = null;
        name = "";
        bytes = NOTHING;
        offset = 0;
    }

    public static boolean active() {
        return pos != null;
    }

    public static void tick() {
        if (pos == null) {
            return;
        }
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !(player.containerMenu instanceof SaverConvertMenu menu)
                || !menu.pos().equals(pos)) {
            // The player walked away, or used a different saver: sending the bytes anyway would
            // credit them to a saver they are not standing at.
            stop();
            return;
        }
        // Stops at the end of the file even partway through a tick's allowance.
        for (int sent = 0; sent < perTick && offset < bytes.length; sent++) {
            byte[] slice = SchematicStream.slice(bytes, offset);
            PacketDistributor.sendToServer(
                    new SchematicUploadPayload(pos, name, bytes.length, offset, slice));
            // Advances by the slice actually returned, so a short final slice ends exactly at the
            // file length.
            offset += slice.length;
        }
        // An empty file stops on its first tick without sending anything.
        if (offset >= bytes.length) {
            stop();
        }
    }
}
