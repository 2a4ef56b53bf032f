/*
 * Tests of the cannon, which builds the blueprint in its first slot at the blueprint's pin, taking
 * blocks from the chest beside it and gunpowder from its second slot. `cannon` sets up the cannon,
 * a stocked chest and a ten-block blueprint, loads the blueprint and gunpowder through the menu,
 * and returns the block entity. `click` presses the fire button, which starts or stops a build.
 * The cannon's third slot shows what it is waiting for, and `shown` reads it through the client's
 * menu. Blocks per gunpowder is reset to 8 after each test because one test changes it.
 */
package dev.jalrofen.crashy.structure;

import static org.junit.jupiter.api.Assertions.*;

import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.GameCase;
import dev.jalrofen.crashy.client.CannonScreen;
import dev.jalrofen.crashy.registry.*;
import dev.jalrofen.crashy.schematic.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

import org.junit.jupiter.api.*;

/** The cannon builds a pinned blueprint from the chest beside it, paid in gunpowder. */
class CannonTest extends GameCase {

    /**
     * C is the cannon and P the pin, five blocks east of it.
     */
    static final BlockPos C = new BlockPos(0, 64, 0), P = new BlockPos(5, 64, 0);
    static final BlockState STONE = Blocks.STONE.defaultBlockState(), SLAB = Blocks.STONE_SLAB.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.DOUBLE);
    static final String FINISHED = "The cannon finished: %s blocks placed";

    @AfterEach
    void resetConfig() {
        // Put back to the value the other tests count on, since the free-building test sets it to
        // 0.
        CrashyConfig.CANNON_BLOCKS_PER_GUNPOWDER.set(8);
    }

    private CannonBlockEntity cannon(int stone, int slabs, int powder, SchematicAnchor pin) {
        level.setBlock(C, CrashyBlocks.CANNON.get().defaultBlockState(), 3);
        level.setBlock(C.offset(1, 0, 0), Blocks.CHEST.defaultBlockState(), 3);
        stock(stone, slabs);
        // The slab on top is listed first, and the nine stones form a 3 x 3 floor below it. The
        // whole is 3 x 2 x 3 and costs 9 stone and 2 slabs.
        List<StructureData.Entry> blocks = new ArrayList<>(List.of(new StructureData.Entry(new BlockPos(1, 1, 1), SLAB)));
        for (int i = 0; i < 9; i++) blocks.add(new StructureData.Entry(new BlockPos(i / 3, 0, i % 3), STONE));
        ItemStack print = new ItemStack(CrashyItems.BLUEPRINT.get());
        SchematicItem.store(print, "Floor", new StructureData(blocks));
        SchematicItem.setAnchor(print, pin);
        player.getInventory().setItem(0, print);
        player.getInventory().setItem(1, new ItemStack(Items.GUNPOWDER, powder));
        game.useBlock(player, C);
        assertInstanceOf(CannonScreen.class, game.client().screen);
        // Shift-moves the blueprint and the gunpowder from the player's inventory into the
        // cannon's first two slots; the tick lets the client menu and screen catch up.
        player.containerMenu.quickMoveStack(player, 30);
        player.containerMenu.quickMoveStack(player, 31);
        game.tick(1);
        return (CannonBlockEntity) level.getBlockEntity(C);
    }

    private static SchematicAnchor pin(BlockPos at) {
        return new SchematicAnchor(Level.OVERWORLD, at, 0);
    }

    private void stock(int stone, int slabs) {
        ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(C.offset(1, 0, 0));
        chest.setItem(0, new ItemStack(Blocks.STONE, stone));
        chest.setItem(1, new ItemStack(Blocks.STONE_SLAB, slabs));
    }

    private int inChest(int slot) {
        return ((ChestBlockEntity) level.getBlockEntity(C.offset(1, 0, 0))).getItem(slot).getCount();
    }

    private List<String> screen() {
        return game.render().texts;
    }

    /**
     * One fixed position, used both to start and to stop a build.
     */
    private void click() {
        assertTrue(game.client().screen.mouseClicked(72 + 69, 16 + 88, 0));
    }

    private boolean firing() {
        return level.getBlockState(C).getValue(CannonBlock.FIRING);
    }

    private ItemStack shown(int slot) {
        return game.client().player.containerMenu.getSlot(slot).getItem();
    }

    /**
     * Checks that the slab on top was placed, the chest is empty, the gunpowder slot holds the
     * given count and the cannon stopped firing.
     */
    private void builtWithPowderLeft(int powder) {
        assertEquals(SLAB, level.getBlockState(P.offset(1, 1, 1)));
        assertEquals(0, inChest(0) + inChest(1));
        assertEquals(powder, shown(1).getCount());
        assertFalse(firing());
    }

    @Test
    void buildsThePinnedBlueprintBottomUpAtTheRate() {
        // 10 blocks at 8 per gunpowder take 2 of the 3 powder, leaving 1. The stone at P goes in
        // first while the slab, first in the list, comes last, so placing runs bottom up; the
        // stone at 0, 0, 1 is still missing after two ticks.
        cannon(9, 2, 3, pin(P));
        assertTrue(screen().containsAll(List.of("Floor", "3 x 2 x 3", "0 of 10 placed", "Ready")));
        click();
        assertTrue(firing());
        game.tick(2);
        assertEquals(STONE, level.getBlockState(P));
        assertTrue(level.getBlockState(P.offset(0, 0, 1)).isAir());
        assertTrue(screen().containsAll(List.of("1 of 10 placed", "Building")));
        game.tick(20);
        builtWithPowderLeft(1);
        assertEquals(List.of(FINISHED.formatted(10)), told(player));
        assertTrue(screen().containsAll(List.of("10 of 10 placed", "Finished")));
    }

    @Test
    void waitsForMaterialBeforeFuelAndResumesAfterStop() {
        // With an empty chest, the cannon shows stone as the missing item and keeps its one
        // gunpowder, so materials are checked before fuel is spent.
        cannon(0, 0, 1, pin(P));
        click();
        game.tick(6);
        assertEquals(Blocks.STONE.asItem(), shown(2).getItem());
        assertTrue(screen().contains("Waiting for materials"));
        assertEquals(1, shown(1).getCount());
        // Once stone arrives, the first block goes in, that gunpowder is used and the missing-item
        // slot clears.
        stock(9, 2);
        game.tick(2);
        assertEquals(STONE, level.getBlockState(P));
        assertTrue(shown(2).isEmpty() && shown(1).isEmpty());
        // Stopping halts placing; the next click resumes from where the build stopped.
        click();
        game.tick(10);
        assertFalse(firing());
        assertTrue(level.getBlockState(P.offset(0, 0, 1)).isAir());
        assertTrue(screen().contains("Ready"));
        click();
        // One gunpowder covers 8 blocks. The first stone is already placed, so 7 more go in before
        // the cannon asks for powder, leaving 1 stone in the chest.
        game.tick(40);
        assertEquals(Items.GUNPOWDER, shown(2).getItem());
        assertTrue(screen().contains("Waiting for gunpowder"));
        assertEquals(1, inChest(0));
        player.getInventory().setItem(1, new ItemStack(Items.GUNPOWDER, 2));
        player.containerMenu.quickMoveStack(player, 31);
        game.tick(10);
        builtWithPowderLeft(1);
        // Each need is reported once. Only 9 blocks are reported as finished because the first
        // stone was placed before the stop.
        assertEquals(List.of("The cannon needs block.minecraft.stone", "The cannon needs item.minecraft.gunpowder", FINISHED.formatted(9)), told(player));
    }

    @Test
    void freeBuildingSkipsMatchingAndSolidBlocksAndReplacesGrass() {
        // With 0 blocks per gunpowder, the build needs no powder. The matching stone at 0, 0, 1
        // and the bedrock at 0, 0, 2 are both skipped and the grass is replaced, so 8 of the 10
        // blocks are placed from exactly 7 stone and 2 slabs.
        CrashyConfig.CANNON_BLOCKS_PER_GUNPOWDER.set(0);
        level.setBlock(P.offset(0, 0, 1), STONE, 3);
        level.setBlock(P.offset(0, 0, 2), Blocks.BEDROCK.defaultBlockState(), 3);
        level.setBlock(P.offset(1, 0, 0), Blocks.SHORT_GRASS.defaultBlockState(), 3);
        cannon(7, 2, 0, pin(P));
        click();
        game.tick(30);
        assertEquals(FINISHED.formatted(8), lastTold(player));
        assertEquals(Blocks.BEDROCK, level.getBlockState(P.offset(0, 0, 2)).getBlock());
        assertEquals(STONE, level.getBlockState(P.offset(1, 0, 0)));
        builtWithPowderLeft(0);
    }

    @Test
    void buildIsRefusedUnpinnedElsewhereOutOfRangeOrEmpty() {
        // When the blueprint has no pin, the click is refused and the screen says so.
        CannonBlockEntity cannon = cannon(9, 2, 3, null);
        click();
        game.tick(1);
        assertTrue(screen().contains("Blueprint not pinned"));
        // A Nether pin and a pin 65 blocks away are out of range, while a pin 64 blocks away is
        // accepted and starts the build.
        for (SchematicAnchor at : List.of(new SchematicAnchor(Level.NETHER, P, 0), pin(new BlockPos(0, 64, 65)), pin(new BlockPos(0, 64, 64)))) {
            SchematicItem.setAnchor(cannon.items().getStackInSlot(0), at);
            click();
        }
        assertTrue(firing());
        // Taking the blueprint out stops the cannon. Sending the fire button's id with nothing
        // loaded asks for a written blueprint and leaves the cannon off.
        player.containerMenu.quickMoveStack(player, 0);
        assertFalse(firing());
        game.client().gameMode.handleInventoryButtonClick(player.containerMenu.containerId, 0);
        assertFalse(firing());
        String far = "The pin is out of the cannon's range";
        assertEquals(List.of("The blueprint is not pinned", far, far, "Load a written blueprint first"), told(player));
    }

    @Test
    void aReloadMidBuildGoesOnAndBreakingDropsTheLoad() {
        cannon(9, 2, 3, pin(P));
        click();
        // The world is restarted after one block. The cannon comes back running with its progress
        // kept, then finishes on the remaining powder.
        game.tick(2);
        restart();
        CannonBlockEntity cannon = (CannonBlockEntity) level.getBlockEntity(C);
        assertTrue(cannon.isRunning());
        assertEquals(100, cannon.progress());
        game.tick(20);
        assertEquals(SLAB, level.getBlockState(P.offset(1, 1, 1)));
        assertEquals(1, cannon.items().getStackInSlot(1).getCount());
        assertEquals(0, inChest(0) + inChest(1));
        assertFalse(firing());
        game.breakBlock(player, C);
        // Breaking the cannon drops its blueprint and its leftover gunpowder, in slot order.
        assertEquals(List.of(CrashyItems.BLUEPRINT.get(), Items.GUNPOWDER), level.drops().stream().map(e -> e.getItem().getItem()).toList());
    }
}
