/*
 * Tests of the blueprint item on its own: a shared nine-block sample structure, pinning by using
 * the item on a block face, stored data surviving both a save round trip and the client sync, and
 * rotation and material counts. `blueprint()` is reused by the screen tests. `use` returns the
 * tooltip after each use so the pin state can be read back as text.
 */
package dev.jalrofen.crashy.schematic;

import static net.minecraft.world.level.block.Rotation.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.jalrofen.crashy.GameCase;
import dev.jalrofen.crashy.registry.CrashyItems;
import dev.jalrofen.crashy.structure.StructureData;
import dev.jalrofen.crashy.structure.StructureData.Entry;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

import org.junit.jupiter.api.Test;

/** The blueprint item, its stored data, the rules of rotation and materials. */
class SchematicItemTest extends GameCase {

    /**
     * Both are default states, which face north; the screen tests reuse them.
     */
    static final BlockState DOOR = Blocks.OAK_DOOR.defaultBlockState(), BED = Blocks.RED_BED.defaultBlockState();

    /** Three stone, a double slab, a door, a bed and fire (no item), size 3 x 3 x 2. */
    static ItemStack blueprint() {
        // Positions run x 5..7, y 5..7 and z 5..6, hence 3 x 3 x 2. The door and the bed each take
        // two entries, while the double slab takes one.
        BlockState stone = Blocks.STONE.defaultBlockState();
        ItemStack stack = new ItemStack(CrashyItems.BLUEPRINT.get());
        SchematicItem.store(stack, "Hut", new StructureData(List.of(e(5, 5, 5, stone), e(6, 5, 5, stone), e(7, 5, 5, stone),
                e(5, 6, 5, Blocks.STONE_SLAB.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.DOUBLE)),
                e(6, 6, 5, DOOR), e(6, 7, 5, DOOR.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER)),
                e(7, 6, 6, BED), e(7, 6, 5, BED.setValue(BedBlock.PART, BedPart.HEAD)), e(5, 6, 6, Blocks.FIRE.defaultBlockState()))));
        return stack;
    }

    private static Entry e(int x, int y, int z, BlockState state) {
        return new Entry(new BlockPos(x, y, z), state);
    }

    /**
     * Uses the stack in the main hand against the east face of `on`, then renders its tooltip
     * lines as plain strings.
     */
    private List<String> use(ItemStack stack, BlockPos on) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        game.useItemOn(player, InteractionHand.MAIN_HAND, on, Direction.EAST);
        List<Component> tip = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, tip, TooltipFlag.NORMAL);
        return tip.stream().map(Component::getString).toList();
    }

    @Test
    void pinsOutsideTheFaceCrouchUnpinsBlankSaysSo() {
        ItemStack stack = blueprint();
        level.setBlock(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), 3);
        // The pin goes on the block beside the clicked east face, one step along x: here 1, 0, 0.
        assertEquals(List.of("Hut", "9 blocks", "3 x 3 x 2", "Pinned at 1, 0, 0, turned 0°"), use(stack, BlockPos.ZERO).subList(0, 4));
        assertEquals("Blueprint pinned at 1, 0, 0", lastTold(player));
        assertEquals(new SchematicAnchor(Level.OVERWORLD, new BlockPos(1, 0, 0), 0), SchematicItem.anchor(stack));
        // Three quarter turns read as 270°. Using the item again moves the pin to 5, 0, 0 but
        // keeps the turn.
        SchematicItem.setAnchor(stack, SchematicItem.anchor(stack).turned(3));
        assertTrue(use(stack, new BlockPos(4, 0, 0)).contains("Pinned at 5, 0, 0, turned 270°"));
        // A crouching use removes the pin instead of placing one.
        player.setShiftKeyDown(true);
        use(stack, BlockPos.ZERO);
        assertEquals("Blueprint unpinned", lastTold(player));
        assertNull(SchematicItem.anchor(stack));
        player.setShiftKeyDown(false);
        assertEquals("Blank", use(new ItemStack(CrashyItems.BLUEPRINT.get()), BlockPos.ZERO).getFirst());
        assertEquals("This blueprint is blank", lastTold(player));
    }

    @Test
    void dataSurvivesSavingAndReachesTheClient() {
        ItemStack stack = blueprint();
        // A Nether pin with two quarter turns, held in the offhand so that one tick carries it to
        // the client.
        SchematicItem.setAnchor(stack, new SchematicAnchor(Level.NETHER, new BlockPos(-3, 70, 9), 2));
        player.setItemInHand(InteractionHand.OFF_HAND, stack);
        game.tick(1);
        var access = level.registryAccess();
        // Both the save-and-parse copy and the client's copy must keep the blocks, the name and
        // the pin.
        for (ItemStack copy : List.of(ItemStack.parseOptional(access, (CompoundTag) stack.save(access)), game.client().player.getOffhandItem())) {
            assertEquals(SchematicItem.read(stack), SchematicItem.read(copy));
            assertEquals("Hut", SchematicItem.name(copy));
            assertEquals(SchematicItem.anchor(stack), SchematicItem.anchor(copy));
        }
    }

    @Test
    void rotationTurnsOffsetsAndStatesAndMaterialsCountItems() {
        // Relative to the smallest corner, a clockwise turn maps x, z to -z, x and then shifts so
        // the smallest x is 0 again. The fire at 0, 1, 1 turns to x -1, so the stone at 0, 0, 0
        // ends at 1, 0, 0. The door at 1, 1, 0 becomes 1, 1, 1, and the bed head at 2, 1, 0
        // becomes 1, 1, 2. Entry order is kept and north-facing states turn to face east.
        StructureData turned = SchematicItem.read(blueprint()).rotated(CLOCKWISE_90);
        assertEquals(List.of(e(1, 0, 0, Blocks.STONE.defaultBlockState()), e(1, 1, 1, DOOR.setValue(DoorBlock.FACING, Direction.EAST)),
                e(1, 1, 2, BED.setValue(BedBlock.FACING, Direction.EAST).setValue(BedBlock.PART, BedPart.HEAD))), List.of(turned.blocks().get(0), turned.blocks().get(4), turned.blocks().get(7)));
        SchematicAnchor pin = new SchematicAnchor(Level.OVERWORLD, BlockPos.ZERO, 3);
        // Turns wrap modulo 4: 3 + 2 gives 1, and 3 - 4 gives 3 again, which is a counterclockwise
        // quarter turn.
        assertEquals(List.of(1, COUNTERCLOCKWISE_90), List.of(pin.turned(2).rotation(), pin.turned(-4).turn()));
        // Materials are listed in order of first appearance. A double slab costs 2 slab items, the
        // two-entry door and bed cost 1 each, and the fire has no item and is left out.
        assertEquals(List.of(new MaterialList.Entry(Blocks.STONE.asItem(), 3), new MaterialList.Entry(Blocks.STONE_SLAB.asItem(), 2),
                new MaterialList.Entry(Blocks.OAK_DOOR.asItem(), 1), new MaterialList.Entry(Blocks.RED_BED.asItem(), 1)), MaterialList.of(turned).entries());
    }
}
