/*
 * Tests the screen a pinned blueprint opens when used in the air. The helpers hold a pinned copy
 * of the sample blueprint and open the screen. They can then click at fixed screen positions and
 * tick once so the resulting packet is handled, or send a build request straight to the server.
 * The tests cover turning and moving the pin and building in creative, the materials view in
 * survival, and the server refusing builds.
 */
package dev.jalrofen.crashy.schematic;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import dev.jalrofen.crashy.GameCase;
import dev.jalrofen.crashy.client.SchematicScreen;
import dev.jalrofen.crashy.glue.GlueSavedData;
import dev.jalrofen.crashy.network.SchematicActionPayload;
import dev.jalrofen.crashy.registry.CrashySounds;

import java.util.List;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The schematic screen opened in the air: preview, pin controls, materials and build. */
class SchematicScreenTest extends GameCase {

    private static final BlockPos PIN = new BlockPos(10, 64, 10);

    /**
     * Puts a fresh sample blueprint, pinned with no turn, in the main hand; later anchor checks
     * read the returned stack.
     */
    private ItemStack hold(ResourceKey<Level> dimension, BlockPos pin) {
        ItemStack stack = SchematicItemTest.blueprint();
        SchematicItem.setAnchor(stack, new SchematicAnchor(dimension, pin, 0));
        player.setItemInHand(MAIN_HAND, stack);
        return stack;
    }

    private List<String> open() {
        game.useItem(player, MAIN_HAND);
        assertInstanceOf(SchematicScreen.class, game.client().screen);
        return game.render().texts;
    }

    /**
     * Asserts that the screen handled the click before ticking, so a missed button fails here
     * rather than later.
     */
    private void click(int x, int y) {
        assertTrue(game.client().screen.mouseClicked(x, y, 0));
        game.tick(1);
    }

    private void build() {
        PacketDistributor.sendToServer(SchematicActionPayload.of(SchematicActionPayload.BUILD, MAIN_HAND));
    }

    @Test
    void creativePlayerRotatesMovesAndBuildsAtThePin() {
        player.setGameMode(GameType.CREATIVE);
        ItemStack stack = hold(Level.OVERWORLD, PIN);
        assertTrue(open().containsAll(List.of("Blueprint", "Hut", "9 blocks, 3 x 3 x 2", "Pinned at 10, 64, 10, turned 0° (arrows and page up/down move it)")));
        assertTrue(game.client().getBlockRenderer().rendered.contains(SchematicItemTest.DOOR));
        // The click adds a quarter turn, and the three keys move the pin by 1, 1, -1 in all,
        // giving 11, 65, 9 at 90°.
        click(100, 170);
        for (int key : new int[] {GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_PAGE_UP, GLFW.GLFW_KEY_UP}) game.pressKey(key);
        BlockPos at = PIN.offset(1, 1, -1);
        assertEquals(new SchematicAnchor(Level.OVERWORLD, at, 1), SchematicItem.anchor(stack));
        game.tick(1);
        assertTrue(game.render().texts.contains("Pinned at 11, 65, 9, turned 90° (arrows and page up/down move it)"));
        // After the turn, the door lands at +1, 1, 1 and the bed head at +1, 1, 2 from the pin.
        // Grass gives way to the door, while bedrock keeps the bed head out, so 8 of the 9 entries
        // are built.
        level.setBlock(at.offset(1, 1, 1), Blocks.SHORT_GRASS.defaultBlockState(), 3);
        level.setBlock(at.offset(1, 1, 2), Blocks.BEDROCK.defaultBlockState(), 3);
        click(200, 194);
        assertNull(game.client().screen);
        assertEquals("Built 8 blocks", lastTold(player));
        assertEquals(SchematicItemTest.DOOR.setValue(DoorBlock.FACING, Direction.EAST), level.getBlockState(at.offset(1, 1, 1)));
        assertEquals(Blocks.BEDROCK, level.getBlockState(at.offset(1, 1, 2)).getBlock());
        // Built blocks come out glued; +1, 0, 2 holds the last stone of the turned row.
        assertTrue(GlueSavedData.get(level).isGlued(at.offset(1, 0, 2)));
        assertTrue(level.sounds.contains(CrashySounds.SCHEMATIC.get()));
        assertTrue(level.particles.contains(ParticleTypes.CLOUD));
    }

    @Test
    void materialsCountWhatIsCarriedAndUnpinClears() {
        ItemStack stack = hold(Level.OVERWORLD, PIN);
        // Stone is counted across both inventory slots: 2 + 2 = 4 carried against 3 needed. The
        // totals line adds 3 + 2 + 1 + 1 = 7 items over 4 kinds, and the fire is reported as
        // skipped.
        player.getInventory().setItem(1, new ItemStack(Blocks.STONE, 2));
        player.getInventory().setItem(5, new ItemStack(Blocks.STONE, 2));
        player.getInventory().setItem(6, new ItemStack(Blocks.STONE_SLAB));
        open();
        click(100, 194);
        assertEquals(List.of("4 / 3", "1 / 2", "0 / 1", "0 / 1", "7 items of 4 kinds", "1 blocks have no item and are skipped"),
                game.render().texts.stream().filter(t -> t.matches("\\d.*")).toList());
        // The player is in survival, so the server refuses and nothing appears at the pin.
        build();
        assertEquals("Building from a blueprint needs creative mode", lastTold(player));
        assertEquals(Blocks.AIR, level.getBlockState(PIN).getBlock());
        // This button clears the pin and closes the screen.
        click(200, 170);
        assertNull(game.client().screen);
        assertNull(SchematicItem.anchor(stack));
    }

    @Test
    void buildIsRefusedUnpinnedElsewhereOrBlocked() {
        player.setGameMode(GameType.CREATIVE);
        ItemStack stack = hold(Level.NETHER, PIN);
        // A Nether pin while the player is in the overworld, and then no pin at all, are both
        // refused without a message.
        build();
        SchematicItem.setAnchor(stack, null);
        build();
        assertEquals(List.of(), told(player));
        assertEquals(Blocks.AIR, level.getBlockState(PIN).getBlock());
        // Every block of a pin at y 320 lies above the overworld's build height, so the build
        // reports nothing placed and plays no sound.
        hold(Level.OVERWORLD, new BlockPos(0, 320, 0));
        build();
        assertEquals(List.of("Nothing could be placed there"), told(player));
        assertEquals(List.of(), level.sounds);
    }
}
