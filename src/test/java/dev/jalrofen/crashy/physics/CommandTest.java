/*
 * Runs each /crashy subcommand on a world where setup stacks 36 stones over column 5 and stops a
 * body there at 20 blocks/s. It then checks each command's result, its console and chat output,
 * and the world left afterwards.
 */
package dev.jalrofen.crashy.physics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.jalrofen.crashy.GameCase;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** /crashy after a crash of 36 stones has made 32 shards and left 4 shatters queued. */
class CommandTest extends GameCase {

    @BeforeEach
    void crash() {
        CrashTest.stones(level, 5, 36);
        CrashTest.crash(game, 5, 20);
    }

    private List<String> console() {
        return game.server().consoleLog.stream().map(Component::getString).toList();
    }

    /**
     * Counts how many of the 36 stacked cells still hold stone.
     */
    private long stones() {
        return IntStream.range(0, 36).filter(i -> level.getBlockState(CrashTest.cell(5, i)).is(Blocks.STONE)).count();
    }

    @Test
    void statsPrintsTheTrueCountsOfThisWorldOnly() {
        // The result 36 is the 32 live shards plus the 4 queued shatters, and the 33 bodies are
        // the shards plus the crashed body; after a restart the result is 0.
        assertEquals(36, game.command("crashy stats"));
        assertEquals(List.of("Crashy stats", "Live debris: 32", "Queued shatters: 4", "Tracked bodies: 1",
                "Resting bodies: 1", "minecraft:overworld: 33 bodies"), console());
        restart();
        assertEquals(0, game.command("crashy stats"));
    }

    @Test
    void debrisSettleSettlesEveryShardAndTellsOperators() {
        ServerPlayer op = game.login("Op");
        game.server().getPlayerList().setPermissionLevel(op.getUUID(), 2);
        assertEquals(32, game.command("crashy debris settle"));
        assertEquals(List.of("Settled 32 debris"), console());
        assertEquals(List.of("Settled 32 debris"), told(op));
        // Only the permission-2 operator receives the broadcast; the host player is told nothing.
        assertEquals(List.of(), told(player));
        // All 36 cells hold stone again, because the 32 shards settled back and the 4 queued cells
        // were never broken; only the crashed body remains as a sub-level.
        assertEquals(36, stones());
        assertEquals(1, SableBridge.subLevelCount(level));
    }

    @Test
    void queueClearDropsTheQueuedShatters() {
        assertEquals(4, game.command("crashy queue clear"));
        assertEquals(List.of("Dropped 4 queued shatters"), console());
        game.tick(1);
        // The 4 queued stones stay standing after a tick, while the 32 shards and the body remain
        // as sub-levels.
        assertEquals(4, stones());
        assertEquals(33, SableBridge.subLevelCount(level));
    }

    @Test
    void onlyPermissionLevelTwoMayRunIt() {
        game.server().getPlayerList().setPermissionLevel(player.getUUID(), 1);
        for (String line : List.of("crashy stats", "crashy debris settle", "crashy queue clear"))
            assertEquals(0, game.command(player, line));
        // At permission level 1 each line returns 0 and reports an unknown command, and neither
        // count changes.
        assertEquals(List.of("Unknown command", "Unknown command", "Unknown command"), told(player));
        assertEquals(36, DebrisManager.liveCount() + ShatterQueue.pending());
        game.server().getPlayerList().setPermissionLevel(player.getUUID(), 2);
        assertEquals(36, game.command(player, "crashy stats"));
        assertEquals("minecraft:overworld: 33 bodies", lastTold(player));
    }
}
