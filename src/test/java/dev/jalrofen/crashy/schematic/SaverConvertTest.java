/*
 * Works the Build Saver's convert mode end to end: files in schematics/ under the save folder are
 * listed and previewed on the client screen, the chosen file is streamed to the server in chunks,
 * and the saver writes it into a blank blueprint in its output slot. The second test sends upload
 * payloads directly, to check how the server refuses chunks that are out of order, mismatched,
 * oversized, unreadable, from another player or sent from the wrong place.
 */
package dev.jalrofen.crashy.schematic;

import static org.junit.jupiter.api.Assertions.*;

import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.GameCase;
import dev.jalrofen.crashy.client.*;
import dev.jalrofen.crashy.network.*;
import dev.jalrofen.crashy.registry.*;
import dev.jalrofen.crashy.structure.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** The Build Saver in convert mode turns a file from schematics/ into a blueprint, and its refusals. */
class SaverConvertTest extends GameCase {

    static final BlockPos SAVER = SaverSaveTest.SAVER;

    static StructureData tower(int blocks) {
        List<StructureData.Entry> list = new ArrayList<>();
        // Each layer is ten by ten, so each layer holds a hundred blocks and the next layer starts
        // above it: i = 123 gives (3, 1, 2), and 300 blocks fill y 0 to 2.
        for (int i = 0; i < blocks; i++) list.add(new StructureData.Entry(new BlockPos(i % 10, i / 100, i / 10 % 10), Blocks.STONE.defaultBlockState()));
        return new StructureData(list);
    }

    private BuildSaverBlockEntity open(ServerPlayer who) {
        level.setBlock(SAVER, CrashyBlocks.BUILD_SAVER.get().defaultBlockState(), 3);
        // Using the saver while crouching opens the convert screen.
        who.setShiftKeyDown(true);
        game.useBlock(who, SAVER);
        return (BuildSaverBlockEntity) level.getBlockEntity(SAVER);
    }

    private List<String> ticked(int n) {
        game.tick(n);
        return game.render().texts;
    }

    private void click(int x, int y) {
        // The assertion fails if the screen does not consume the click.
        assertTrue(game.client().screen.mouseClicked(x, y, 0));
    }

    private static ItemStack blank() {
        return new ItemStack(CrashyItems.BLUEPRINT.get());
    }

    @Test
    void uploadsTheChosenFileIntoABlueprint() throws Exception {
        SchematicFolder.save("b_tower", tower(300));
        Files.writeString(dir.resolve("schematics/A bad.nbt"), "not a structure");
        player.getInventory().setItem(0, blank());
        BuildSaverBlockEntity saver = open(player);
        assertInstanceOf(SaverConvertScreen.class, game.client().screen);
        // A file that is not a structure is still listed; it reads for a few ticks and then shows
        // as unreadable.
        assertTrue(ticked(3).containsAll(List.of("A bad", "b_tower", "Reading...")));
        assertTrue(ticked(1).contains("Unreadable file"));
        click(145, 47);
        assertTrue(ticked(3).contains("Reading..."));
        assertTrue(ticked(1).contains("300 blocks"));
        assertTrue(game.client().getBlockRenderer().rendered.contains(Blocks.STONE.defaultBlockState()));
        SchematicFolder.save("a_new", tower(2));
        // A file saved while the screen is open appears within 40 ticks, and the current selection
        // keeps its preview.
        assertTrue(ticked(40).containsAll(List.of("a_new", "300 blocks")));
        player.containerMenu.quickMoveStack(player, 29);
        game.tick(1);
        click(119, 104);
        assertTrue(ticked(2).contains("Sending 38%"));
        // Another player opening and closing the same saver mid-upload does not stop it. Two ticks
        // later the output slot holds the named, identical structure and the blank is used up.
        ServerPlayer eve = game.login("Eve");
        eve.setShiftKeyDown(true);
        game.useBlock(eve, SAVER);
        eve.closeContainer();
        game.tick(2);
        ItemStack out = saver.items().getStackInSlot(1);
        assertEquals("b_tower", SchematicItem.name(out));
        assertEquals(tower(300), SchematicItem.read(out));
        assertTrue(saver.items().getStackInSlot(0).isEmpty());
        assertEquals(List.of("Converted 300 blocks from b_tower"), told(player));

        player.containerMenu.quickMoveStack(player, 1);
        player.containerMenu.getSlot(0).set(blank());
        game.tick(1);
        click(119, 104);
        game.tick(1);
        assertTrue(saver.isReceiving());
        // A second click on send while the saver is receiving cancels the upload on both sides.
        click(119, 104);
        assertFalse(SchematicUpload.active() || saver.isReceiving());
        click(119, 104);
        game.tick(1);
        // Once the client stops sending, the saver keeps waiting through 100 ticks and drops the
        // upload on the next one.
        SchematicUpload.stop();
        game.tick(100);
        assertTrue(saver.isReceiving());
        game.tick(1);
        assertFalse(saver.isReceiving());
        click(119, 104);
        game.tick(1);
        // Closing the screen mid-upload ends the upload on both sides and leaves no output.
        game.client().screen.onClose();
        assertFalse(SchematicUpload.active() || saver.isReceiving());
        assertTrue(saver.items().getStackInSlot(1).isEmpty());

        String longName = "c".repeat(67);
        Files.copy(dir.resolve("schematics/a_new.nbt"), dir.resolve("schematics/" + longName + ".nbt"));
        game.useBlock(player, SAVER);
        click(145, 71);
        game.tick(5);
        click(119, 104);
        game.tick(2);
        // A 67-character file name is cut to its first 64 characters on the blueprint.
        assertEquals(longName.substring(0, 64), SchematicItem.name(saver.items().getStackInSlot(1)));
    }

    private static void send(String name, byte[] bytes, int... offsets) {
        // Each offset becomes one payload carrying the slice of the bytes at that offset and the
        // total length.
        for (int at : offsets) PacketDistributor.sendToServer(new SchematicUploadPayload(SAVER, name, bytes.length, at, SchematicStream.slice(bytes, at)));
    }

    private long stops() {
        return game.sentTo(player).stream().filter(SchematicStopPayload.class::isInstance).count();
    }

    @Test
    void chunkOrderChecksAndRefusals() {
        BuildSaverBlockEntity saver = open(player);
        byte[] tower = SchematicStream.encode(tower(300));
        send("t", tower, 0);
        // Without a blank blueprint the first chunk is refused with a message and a stop payload.
        assertEquals(List.of("Put a blank blueprint in the Build Saver"), told(player));
        assertInstanceOf(SchematicStopPayload.class, game.sentTo(player).getLast());
        saver.items().setStackInSlot(0, blank());
        // A first chunk at offset 1024, or a declared size above MAX_BYTES, does not start a
        // transfer.
        send("t", tower, 1024);
        PacketDistributor.sendToServer(new SchematicUploadPayload(SAVER, "t", SchematicStream.MAX_BYTES + 1, 0, new byte[9]));
        assertFalse(saver.isReceiving());
        send("t", tower, 0);
        // Progress is counted in thousandths of the total: after one 1024-byte chunk it is 1024 *
        // 1000 / length, using integer division.
        assertEquals(1024000 / tower.length, saver.progress());
        send("u", tower, 1024);
        // A chunk with another name, another total or from another player leaves progress
        // unchanged. Resending offset 0 then ends the transfer, and a later chunk does not restart
        // it.
        PacketDistributor.sendToServer(new SchematicUploadPayload(SAVER, "t", 9999, 1024, new byte[9]));
        ServerPlayer eve = game.login("Eve");
        open(eve);
        SchematicActions.upload(eve, new SchematicUploadPayload(SAVER, "t", tower.length, 1024, SchematicStream.slice(tower, 1024)));
        assertEquals(1024000 / tower.length, saver.progress());
        send("t", tower, 0);
        assertFalse(saver.isReceiving());
        send("t", tower, 1024);
        assertFalse(saver.isReceiving());

        int max = CrashyConfig.MAX_BLUEPRINT_BLOCKS.get();
        CrashyConfig.MAX_BLUEPRINT_BLOCKS.set(299);
        try {
            // The cap is restored in finally so that other tests see the configured limit.
            send("t", tower, 0, 1024, 2048);
        } finally {
            CrashyConfig.MAX_BLUEPRINT_BLOCKS.set(max);
        }
        send("junk", new byte[] {9, 9}, 0);
        assertEquals(List.of("Put a blank blueprint in the Build Saver", "Too many blocks: a blueprint holds at most 299", "Could not read junk"), told(player));
        // None of the refusals consumes the blank.
        assertTrue(BuildSaverBlockEntity.isBlank(saver.items().getStackInSlot(0)));

        long stops = stops();
        player.setPos(9, 64, 0);
        send("t", tower, 0);
        player.setPos(0, 64, 0);
        level.setBlock(SAVER.offset(1, 0, 0), CrashyBlocks.BUILD_SAVER.get().defaultBlockState(), 3);
        PacketDistributor.sendToServer(new SchematicUploadPayload(SAVER.offset(1, 0, 0), "t", 9, 0, new byte[9]));
        player.setShiftKeyDown(false);
        game.useBlock(player, SAVER);
        send("t", tower, 0);
        assertFalse(saver.isReceiving());
        // The last three refusals each send a chunk: one from too far away, one naming a saver
        // that was not opened, and one to a saver reopened without crouching. Together they add
        // three stop payloads.
        assertEquals(stops + 3, stops());
    }
}
