/*
 * Game tests for saving a glued structure through the Build Saver. A helper places a saver with
 * glued blocks above it. The player opens its screen, and a click or Enter sends the save, which
 * writes a blank blueprint on the server and a file into the schematic folder on the client. The
 * second test checks that bad saves are refused by both the screen and the server, with no side
 * effects. The last test checks name cleaning, free-name numbering and the structure file tags
 * without touching the world.
 */
package dev.jalrofen.crashy.schematic;

import static org.junit.jupiter.api.Assertions.*;

import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.GameCase;
import dev.jalrofen.crashy.client.SaverSaveScreen;
import dev.jalrofen.crashy.client.SchematicFolder;
import dev.jalrofen.crashy.glue.GlueSavedData;
import dev.jalrofen.crashy.network.SchematicSavePayload;
import dev.jalrofen.crashy.registry.*;
import dev.jalrofen.crashy.structure.*;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The Build Saver in save mode, and the naming, file format and checks it rests on. */
class SaverSaveTest extends GameCase {

    static final BlockPos SAVER = new BlockPos(0, 64, 2);
    static final BlockState DOOR = SchematicItemTest.DOOR;

    /**
     * Places the saver, then each given block: stone up to y 65 and a door above that, so a save
     * holds two distinct states. Every block is glued so the saver can take them as one structure.
     */
    private void saverWith(BlockPos... glued) {
        level.setBlock(SAVER, CrashyBlocks.BUILD_SAVER.get().defaultBlockState(), 3);
        for (BlockPos p : glued) {
            level.setBlock(p, p.getY() > 65 ? DOOR : Blocks.STONE.defaultBlockState(), 3);
            GlueSavedData.get(level).glue(p);
        }
    }

    private static BlockPos up(int y) {
        return SAVER.offset(0, y, 0);
    }

    /**
     * The first EditBox among the open screen's widgets; throws if the screen has none.
     */
    private EditBox nameBox() {
        return (EditBox) game.client().screen.children().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow();
    }

    /**
     * Slot 0 of whatever menu is open, which for the saver is its blueprint slot.
     */
    private ItemStack slot() {
        return player.containerMenu.getSlot(0).getItem();
    }

    @Test
    void savesTheGluedStructureOntoABlankAndIntoTheFolder() {
        // up(1) is stone and both blocks at y 66 are doors. up(4) is cut off by the empty up(3),
        // so only 3 blocks spanning 2 x 2 x 1 in x, y, z are expected, and the unglued stone
        // beside the saver is left out too.
        saverWith(up(1), up(2), up(2).offset(1, 0, 0), up(4));
        level.setBlock(SAVER.offset(-1, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        player.getInventory().setItem(0, new ItemStack(CrashyItems.BLUEPRINT.get()));
        game.useBlock(player, SAVER);
        assertInstanceOf(SaverSaveScreen.class, game.client().screen);
        assertTrue(level.getBlockState(SAVER).getValue(BuildSaverBlock.LOADED));
        assertTrue(game.render().texts.containsAll(List.of("3 blocks", "2 x 2 x 1")));
        assertTrue(game.client().getBlockRenderer().rendered.contains(DOOR));
        // The suggested name is a prefix followed by a date-and-time stamp in the form
        // SchematicName.stamped produces.
        assertTrue(nameBox().getValue().matches("Dev_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"));
        player.containerMenu.quickMoveStack(player, 28);
        // "!" is not kept by name cleaning, so both the blueprint and the file are named "My
        // hut_".
        nameBox().setValue("My hut!");
        assertTrue(game.client().screen.mouseClicked(200, 105, 0));
        assertEquals("My hut_", SchematicItem.name(slot()));
        assertEquals(3, SchematicItem.read(slot()).size());
        // The server tells its player about the blueprint and the client tells its own player
        // about the file; the folder copy reads back equal to the blueprint.
        assertEquals(List.of("Wrote 3 blocks onto the blueprint"), told(player));
        assertEquals(List.of("Saved 3 blocks to My hut_"), told(game.client().player));
        assertEquals(SchematicItem.read(slot()), SchematicFolder.load("My hut_"));
        // Enter in the focused box saves again. "My hut_" is now taken, so the file goes to "My
        // hut_-2" and the box shows that name, while the server player still has only its first
        // message.
        nameBox().setFocused(true);
        game.pressKey(GLFW.GLFW_KEY_ENTER);
        assertEquals("My hut_-2", nameBox().getValue());
        assertEquals("Saved 3 blocks to My hut_-2", lastTold(game.client().player));
        assertEquals(1, player.messages.size());
        // Breaking the saver drops the written blueprint with its name intact.
        game.breakBlock(player, SAVER);
        assertEquals("My hut_", SchematicItem.name(level.drops().getFirst().getItem()));
    }

    @Test
    void nothingGluedLimitAndPayloadChecks() {
        // With nothing glued, the screen shows only a notice: the name box is hidden and the save
        // button's spot takes no click.
        saverWith();
        game.useBlock(player, SAVER);
        assertTrue(game.render().texts.contains("No glued structure touches the Build Saver"));
        assertFalse(nameBox().isVisible() || game.client().screen.mouseClicked(200, 105, 0));
        // A save sent by hand is still checked on the server, which answers with its own message
        // and loads nothing.
        PacketDistributor.sendToServer(new SchematicSavePayload(SAVER, "x"));
        assertEquals(List.of("No glued structure is attached to the Build Saver"), told(player));
        assertFalse(level.getBlockState(SAVER).getValue(BuildSaverBlock.LOADED));
        // The limit is lowered only around opening the screen and is restored in finally so later
        // tests see the real value. With a limit of 2, the three glued blocks show as 2.
        int max = CrashyConfig.MAX_BLUEPRINT_BLOCKS.get();
        CrashyConfig.MAX_BLUEPRINT_BLOCKS.set(2);
        try {
            saverWith(up(1), up(2), up(3));
            game.useBlock(player, SAVER);
        } finally {
            CrashyConfig.MAX_BLUEPRINT_BLOCKS.set(max);
        }
        assertTrue(game.render().texts.contains("2 blocks"));
        // A blank goes into the open saver, then each of the next four saves must be refused: one
        // names a second saver, one comes from about 9 blocks away, one follows a crouching use,
        // and one comes after the menu is closed.
        player.containerMenu.getSlot(0).set(new ItemStack(CrashyItems.BLUEPRINT.get()));
        level.setBlock(SAVER.offset(1, 0, 0), CrashyBlocks.BUILD_SAVER.get().defaultBlockState(), 3);
        PacketDistributor.sendToServer(new SchematicSavePayload(SAVER.offset(1, 0, 0), "x"));
        player.setPos(9, 64, 0);
        PacketDistributor.sendToServer(new SchematicSavePayload(SAVER, "x"));
        player.setPos(0, 64, 0);
        player.setShiftKeyDown(true);
        game.useBlock(player, SAVER);
        PacketDistributor.sendToServer(new SchematicSavePayload(SAVER, "x"));
        player.closeContainer();
        PacketDistributor.sendToServer(new SchematicSavePayload(SAVER, "x"));
        // None of those refusals sends a message, creates the schematic folder or writes on the
        // blank.
        assertEquals(1, player.messages.size());
        assertFalse(Files.exists(dir.resolve("schematics")));
        assertTrue(BuildSaverBlockEntity.isBlank(((BuildSaverBlockEntity) level.getBlockEntity(SAVER)).items().getStackInSlot(0)));
    }

    @Test
    void namesFreeNamesAndTheStructureFileLayout() throws Exception {
        // Slashes and dots each become an underscore, surrounding spaces are trimmed, letters
        // beyond ASCII stay, a blank name falls back to "schematic", and names are cut to 64
        // characters.
        assertEquals("___a_b_c", SchematicName.clean("../a/b.c"));
        assertEquals("Zürich 2", SchematicName.clean("  Zürich 2 "));
        assertEquals("schematic", SchematicName.clean(" "));
        assertEquals("x".repeat(64), SchematicName.clean("x".repeat(70)));
        // stamped cleans the name first, so "a/b" turns into "a_b" before the underscore and the
        // stamp.
        assertTrue(SchematicName.stamped("a/b").matches("a_b_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"));
        String long64 = "y".repeat(64);
        // With "a" and "a-2" taken, numbering skips to "a-3". A 65-character name is cut to the
        // taken 64 y's, and the base is cut to 62 to make room for "-2", so the result stays 64
        // long. A free name comes back unchanged.
        for (String n : List.of("a", "a-2", long64)) SchematicFolder.save(n, new StructureData(List.of(new StructureData.Entry(BlockPos.ZERO, DOOR))));
        assertEquals("a-3", SchematicFolder.freeName("a"));
        assertEquals("y".repeat(62) + "-2", SchematicFolder.freeName(long64 + "z"));
        assertEquals("b", SchematicFolder.freeName("b"));

        // The three blocks span x 3..4, y -2..-1 and z 5..7, so the written size is 2, 2, 3 in x,
        // y, z order.
        var data = new StructureData(List.of(new StructureData.Entry(new BlockPos(3, -2, 5), DOOR),
                new StructureData.Entry(new BlockPos(4, -2, 5), Blocks.STONE.defaultBlockState()),
                new StructureData.Entry(new BlockPos(4, -1, 7), DOOR)));
        CompoundTag tag = SchematicFormat.write(data);
        ListTag size = tag.getList("size", Tag.TAG_INT);
        assertEquals(List.of(2, 2, 3), List.of(size.getInt(0), size.getInt(1), size.getInt(2)));
        // The tags follow the vanilla structure file layout: DataVersion, size, palette, blocks
        // and an empty entities list, with each palette state stored as a Name plus its
        // Properties.
        assertEquals(3955, tag.getInt("DataVersion"));
        assertEquals(List.of(), tag.getList("entities", Tag.TAG_COMPOUND));
        CompoundTag first = tag.getList("palette", Tag.TAG_COMPOUND).getCompound(0);
        assertEquals("minecraft:oak_door", first.getString("Name"));
        assertEquals("north", first.getCompound("Properties").getString("facing"));
        var lookup = BuiltInRegistries.BLOCK.asLookup();
        // The file does not keep the original coordinates; reading yields the normalised form of
        // the structure.
        assertEquals(data.normalised(), SchematicFormat.read(tag, lookup));
        // Palette entry 0 is the door, so entry 1 is the stone. Renaming that entry to an unknown
        // block, and adding a block that points at palette index 7 (which does not exist), leaves
        // only the two doors.
        tag.getList("palette", Tag.TAG_COMPOUND).getCompound(1).putString("Name", "mod:gone");
        CompoundTag stray = new CompoundTag();
        stray.putInt("state", 7);
        tag.getList("blocks", Tag.TAG_COMPOUND).add(stray);
        assertEquals(2, SchematicFormat.read(tag, lookup).size());
    }
}
