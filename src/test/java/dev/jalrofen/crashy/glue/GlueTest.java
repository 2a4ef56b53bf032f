/*
 * Drives the glue item through the game host. A first use stores a corner, a second use glues the
 * blocks in the box between the two corners into GlueSavedData, and the client mirrors the corner,
 * the limits and the highlighted blocks. Outlines are read back from the static
 * LevelRenderer.lineBoxes after each render, and the static config limits are reset after every
 * test.
 */
package dev.jalrofen.crashy.glue;

import static org.junit.jupiter.api.Assertions.*;

import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.GameCase;
import dev.jalrofen.crashy.client.GlueHighlightState;
import dev.jalrofen.crashy.client.GlueSelectionState;
import dev.jalrofen.crashy.network.GlueHighlightPayload;
import dev.jalrofen.crashy.registry.CrashyItems;

import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The glue tool, its limits, its saved positions and its outlines. */
class GlueTest extends GameCase {

    /**
     * A and B are opposite corners of a 2x2x2 box and C lies inside it, so with stone at all
     * three, one glue call covers exactly three blocks.
     */
    private static final BlockPos A = new BlockPos(3, 64, 3), B = new BlockPos(4, 65, 4), C = new BlockPos(4, 64, 3);

    @AfterEach
    void resetConfig() {
        CrashyConfig.GLUE_AREA_MAX_DISTANCE.set(32);
        CrashyConfig.GLUE_AREA_MAX_VOLUME.set(32768);
    }

    /**
     * Stone is placed at the target first so that the click lands on a block, and a fresh glue
     * stack is put in the hand on each call.
     */
    private void use(ServerPlayer p, BlockPos pos) {
        p.serverLevel().setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(CrashyItems.GLUE.get()));
        game.useItemOn(p, InteractionHand.MAIN_HAND, pos, Direction.UP);
    }

    private List<LevelRenderer.LineBox> render() {
        // The list is static and shared, so it is cleared before rendering; otherwise boxes from
        // earlier frames would be counted too.
        LevelRenderer.lineBoxes.clear();
        game.render();
        return LevelRenderer.lineBoxes;
    }

    private long highlightsSent() {
        return game.sentTo(player).stream().filter(GlueHighlightPayload.class::isInstance).count();
    }

    @Test
    void twoCornersGlueTheBoxWhichIsOutlinedWhileHeldAndSaved() {
        level.setBlock(C, Blocks.STONE.defaultBlockState(), 3);
        use(player, A);
        assertEquals(A, GlueSelectionState.corner());
        assertEquals(32, GlueSelectionState.maxDistance());
        assertEquals(32768, GlueSelectionState.maxVolume());
        use(player, B);
        assertEquals("Glued 3 blocks", lastTold(player));
        assertNull(GlueSelectionState.corner());
        GlueSavedData glue = GlueSavedData.get(level);
        assertTrue(glue.isGlued(A) && glue.isGlued(B) && glue.isGlued(C));
        assertFalse(glue.isGlued(new BlockPos(3, 65, 3)));
        glue.glue(new BlockPos(20, 64, 0));
        game.tick(10);
        // The extra glued position at (20, 64, 0) must not show up in the client's highlight.
        assertEquals(Set.of(A, B, C), Set.copyOf(GlueHighlightState.current()));
        assertEquals(3, render().size());
        // Switching to hotbar slot 1 means the glue is no longer held, so no further highlight
        // payloads are sent and nothing is outlined.
        player.getInventory().selected = 1;
        long sent = highlightsSent();
        game.tick(20);
        assertEquals(sent, highlightsSent());
        assertEquals(0, render().size());
        restart();
        assertTrue(GlueSavedData.get(level).isGlued(B));
    }

    @Test
    void aBoxBeyondEitherLimitIsRefusedDrawnRedAndKeepsTheCorner() {
        // With a distance limit of 4 and a volume limit of 18, A+(5,0,0) fails on distance alone,
        // and A+(2,2,2) fails on volume alone because it spans 3x3x3 = 27 cells.
        CrashyConfig.GLUE_AREA_MAX_DISTANCE.set(4);
        CrashyConfig.GLUE_AREA_MAX_VOLUME.set(18);
        use(player, A);
        game.tick(1);
        for (BlockPos far : List.of(A.offset(5, 0, 0), A.offset(2, 2, 2))) {
            game.client().hitResult = new BlockHitResult(Vec3.atCenterOf(far), Direction.UP, far, false);
            // A refused box previews with red 0.95, and the refused click leaves corner A pending.
            assertEquals(0.95f, render().getLast().red());
            use(player, far);
            assertEquals("Too big: corners at most 4 blocks apart, at most 18 blocks", lastTold(player));
            assertEquals(A, GlueSelection.corner(player));
        }
        // Both limits are inclusive: A+(4,0,0) is exactly 4 apart and A+(2,1,2) spans 3x2x3 = 18
        // cells, and both preview with red 0.35.
        for (BlockPos near : List.of(A.offset(4, 0, 0), A.offset(2, 1, 2))) {
            game.client().hitResult = new BlockHitResult(Vec3.atCenterOf(near), Direction.UP, near, false);
            assertEquals(0.35f, render().getLast().red());
        }
        assertFalse(GlueSavedData.get(level).isGlued(A));
        use(player, A.offset(2, 1, 2));
        assertEquals("Glued 2 blocks", lastTold(player));
        // Gluing from A a second time still reports 2, so the count includes blocks that were
        // already glued.
        use(player, A);
        use(player, A.offset(4, 0, 0));
        assertEquals("Glued 2 blocks", lastTold(player));
    }

    @Test
    void sameBlockCrouchOrAnotherDimensionDropTheCorner() {
        use(player, A);
        use(player, A);
        assertNull(GlueSelectionState.corner());
        use(player, A);
        player.setShiftKeyDown(true);
        use(player, B);
        assertNull(GlueSelection.corner(player));
        assertFalse(GlueSavedData.get(level).isGlued(B));
        player.setShiftKeyDown(false);
        use(player, A);
        // This is a second player object with the same profile, placed in the nether. Picking B
        // there replaces the overworld corner instead of gluing across dimensions, and neither
        // object is told anything.
        ServerPlayer away = new ServerPlayer(game.server(), game.nether(), player.getGameProfile());
        use(away, B);
        assertEquals(List.of(), told(away));
        assertEquals(B, GlueSelection.corner(away));
        assertNull(GlueSelection.corner(player));
        assertEquals(List.of(), told(player));
    }

    @Test
    void aRestartDropsThePendingCorner() {
        use(player, A);
        // Pending corners do not survive a restart, so B becomes a new first corner and nothing is
        // glued.
        restart();
        use(player, B);
        assertEquals(B, GlueSelection.corner(player));
        assertFalse(GlueSavedData.get(level).isGlued(B));
    }
}
