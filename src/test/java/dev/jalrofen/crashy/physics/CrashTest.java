/*
 * Exercises the crash physics through the game host. crash spawns a one-plank Sable body on a
 * collision course and stops it dead, after which nearby entities are hurt and shoved and nearby
 * blocks become debris shards that later settle back as blocks. Each test varies one input, such
 * as the blocks around the stop, the settings, config, game rules, game mode or advancement
 * criteria, and checks health, motion, blocks and sub-level counts.
 */
package dev.jalrofen.crashy.physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.CrashyGameRules;
import dev.jalrofen.crashy.GameCase;
import dev.jalrofen.crashy.advancement.CrashTrigger;
import dev.jalrofen.crashy.registry.CrashyDamageTypes;
import dev.jalrofen.crashy.settings.CrashySettings;
import dev.jalrofen.crashy.settings.CrashySettingsData;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevelContainer;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.GameHost;

import org.joml.Vector3d;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Sable bodies that stop dead in the stand-in game, and the rules under them. */
class CrashTest extends GameCase {

    /** A body at {@code speed} blocks/s along x stops dead with its centre at (x+.5, 65.5, .5). */
    static ServerSubLevel crash(GameHost game, int x, double speed) {
        // The body starts speed/20 blocks short of its stop, which is one tick of travel at 20
        // ticks per second: for x = 5 and speed 12 it starts at x 4.9 and reaches 5.5 after the
        // first tick.
        ServerSubLevel body = SubLevelContainer.get(game.overworld()).spawn(new Vector3d(x + 0.5 - speed / 20, 65.5, 0.5),
                Blocks.OAK_PLANKS.defaultBlockState(), new Vector3d(speed, 0, 0));
        game.tick(1);
        // Zeroing the velocity after the first tick makes the second tick see a sudden stop from
        // full speed.
        body.setVelocity(0, 0, 0);
        game.tick(1);
        return body;
    }

    /** The i-th cell of 3x3 layers stacked from y 66 over column x. */
    static BlockPos cell(int x, int i) {
        // There are nine cells per layer, and y rises by one every nine cells: i = 0 gives (x-1,
        // 66, -1), i = 4 gives (x, 66, 0) and i = 9 gives (x-1, 67, -1), so 36 cells fill y 66 to
        // 69.
        return new BlockPos(x - 1 + i % 3, 66 + i / 9, i / 3 % 3 - 1);
    }

    static void stones(Level level, int x, int n) {
        for (int i = 0; i < n; i++) level.setBlock(cell(x, i), Blocks.STONE.defaultBlockState(), 3);
    }

    private Pig pig(double x) {
        Pig pig = EntityType.PIG.create(level);
        pig.setPos(x, 65.05, 0.5);
        level.addFreshEntity(pig);
        return pig;
    }

    private static void motion(Entity e, double x, double y, double z) {
        // Each component is rounded to four decimals and compared as a list of doubles. Rounding
        // through a long also turns -0.0 into 0.0, so an expected zero matches either sign.
        assertEquals(List.of(x, y, z), List.of(e.getDeltaMovement().x, e.getDeltaMovement().y, e.getDeltaMovement().z).stream()
                .map(d -> Math.round(d * 1e4) / 1e4).toList());
    }

    @AfterEach
    void resetConfig() {
        // Config values are static and outlive the test, so both hurt switches are turned back on.
        CrashyConfig.HURT_ENTITIES.set(true);
        CrashyConfig.HURT_PLAYERS.set(true);
    }

    @Test
    void aSuddenStopHurtsShovesAndShatters() {
        Pig pig = pig(7.75);
        level.setBlock(new BlockPos(5, 66, 0), Blocks.STONE.defaultBlockState(), 3);
        crash(game, 5, 12);
        // The pig, 2.25 blocks from the stopped centre, drops from 10 to 5.2 health and is pushed
        // along +x and upward. The stone just above the body becomes a shard moving straight up at
        // 8 blocks/s.
        assertEquals(5.2, pig.getHealth(), 1e-4);
        assertTrue(pig.getLastDamageSource().is(CrashyDamageTypes.CRUSHED));
        motion(pig, 0.51, 0.126, 0);
        assertTrue(level.getBlockState(new BlockPos(5, 66, 0)).isAir());
        ServerSubLevel shard = SubLevelContainer.get(level).at(new BlockPos(5, 66, 0));
        assertTrue(shard.block().is(Blocks.STONE));
        assertTrue(shard.velocity().equals(new Vector3d(0, 8, 0), 1e-9));
    }

    @Test
    void destructionSparesBedrockAndBodiesAndObeysItsRule() {
        level.setBlock(new BlockPos(5, 66, 0), Blocks.BEDROCK.defaultBlockState(), 3);
        level.setBlock(new BlockPos(5, 64, 0), Blocks.STONE.defaultBlockState(), 3);
        SubLevelContainer.get(level).spawn(new Vector3d(5.5, 64.5, 0.5), Blocks.GLASS.defaultBlockState(), new Vector3d());
        level.setBlock(new BlockPos(6, 65, 0), Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(16, 65, 0), Blocks.STONE.defaultBlockState(), 3);
        crash(game, 5, 12);
        // The bedrock above the body and the stone under the resting glass body both survive,
        // while the stone beside the stop is broken. With the destruction rule off, the stone
        // beside the second stop at x 15 stays.
        assertTrue(level.getBlockState(new BlockPos(5, 66, 0)).is(Blocks.BEDROCK));
        assertTrue(level.getBlockState(new BlockPos(5, 64, 0)).is(Blocks.STONE));
        assertTrue(level.getBlockState(new BlockPos(6, 65, 0)).isAir());
        level.getGameRules().getRule(CrashyGameRules.DESTRUCTION).set(false, game.server());
        crash(game, 15, 12);
        assertTrue(level.getBlockState(new BlockPos(16, 65, 0)).is(Blocks.STONE));
    }

    @Test
    void settingsConfigRuleAndGameModeGateTheHurt() {
        Pig pig = pig(7.75);
        player.setPos(3.25, 64.6, 0.5);
        // Each of the first three crashes is blocked by one switch in turn: the world settings
        // flag, the entity config flag, then the entity damage rule. After all three the pig still
        // has 10 health and has not moved.
        CrashySettings.get(game.server()).set(new CrashySettingsData(false));
        crash(game, 5, 12);
        CrashySettings.get(game.server()).set(new CrashySettingsData(true));
        CrashyConfig.HURT_ENTITIES.set(false);
        crash(game, 5, 12);
        CrashyConfig.HURT_ENTITIES.set(true);
        level.getGameRules().getRule(CrashyGameRules.ENTITY_DAMAGE).set(false, game.server());
        crash(game, 5, 12);
        assertEquals(10, pig.getHealth());
        motion(pig, 0, 0, 0);
        level.getGameRules().getRule(CrashyGameRules.ENTITY_DAMAGE).set(true, game.server());
        CrashyConfig.HURT_PLAYERS.set(false);
        crash(game, 5, 12);
        // Turning off player hurt still lets the pig be hurt, down to 5.2.
        assertEquals(5.2, pig.getHealth(), 1e-4);
        CrashyConfig.HURT_PLAYERS.set(true);
        // A creative player is neither hurt nor moved. In survival, the player 2.25 blocks away on
        // the -x side loses the same 4.8 health as the pig and is pushed toward -x.
        player.setGameMode(GameType.CREATIVE);
        crash(game, 5, 12);
        assertEquals(20, player.getHealth());
        motion(player, 0, 0, 0);
        player.setGameMode(GameType.SURVIVAL);
        crash(game, 5, 12);
        assertEquals(15.2, player.getHealth(), 1e-4);
        motion(player, -0.21, 0.126, 0);
    }

    @Test
    void damageIsTheStrongestBlastWhilePushesAddUp() {
        Pig pig = pig(7.75);
        CrashySettingsData on = new CrashySettingsData(true);
        CrashDamage.hurtEntities(level, on, List.of(new Blast(new Vector3d(5.5, 65.5, 0.5), 3, 10, 10),
                new Blast(new Vector3d(7.75, 65.5, 2.75), 3, 5, 10)), new Vector3d());
        // Health falls from 10 to 6 only once, for the strongest blast rather than the sum of
        // both, while the pushes of the two blasts are added together.
        assertEquals(6, pig.getHealth(), 1e-4);
        motion(pig, 0.15, 0.105, -0.15);
        // A second call with a single weaker blast changes neither health nor motion.
        CrashDamage.hurtEntities(level, on, List.of(new Blast(new Vector3d(5.5, 65.5, 0.5), 3, 2, 100)), new Vector3d());
        assertEquals(6, pig.getHealth(), 1e-4);
        motion(pig, 0.15, 0.105, -0.15);
    }

    @Test
    void debrisHurtsWhatItPassesAndSettlesAtRest() {
        level.setBlock(new BlockPos(6, 65, 0), Blocks.STONE.defaultBlockState(), 3);
        crash(game, 5, 12);
        ServerSubLevel shard = SubLevelContainer.get(level).at(new BlockPos(6, 65, 0));
        // The stone beside the stop leaves at (6, 2, 0), which is half the body's 12 blocks/s
        // along x plus an upward part.
        assertTrue(shard.velocity().equals(new Vector3d(6, 2, 0), 1e-9));
        Pig pig = pig(20);
        // Moved next to a pig at x 20 at 8 blocks/s, the shard costs 3 health as debris damage.
        // Once stopped, it is put back as stone at (19, 65, 0) and removed.
        shard.position().set(19.5, 65.5, 0.5);
        shard.setVelocity(8, 0, 0);
        game.tick(1);
        shard.setVelocity(0, 0, 0);
        game.tick(1);
        assertEquals(7, pig.getHealth(), 1e-4);
        assertTrue(pig.getLastDamageSource().is(CrashyDamageTypes.DEBRIS));
        assertTrue(level.getBlockState(new BlockPos(19, 65, 0)).is(Blocks.STONE));
        assertTrue(shard.isRemoved());
        assertEquals(0, DebrisManager.liveCount());
    }

    @Test
    void debrisHurtsThePlayerAgainRightAfterARestart() {
        // The same hit is repeated in a restarted game, so debris must still hurt the player after
        // a restart.
        for (int run = 0; run < 2; run++) {
            if (run == 1) restart();
            level.setBlock(new BlockPos(6, 65, 0), Blocks.STONE.defaultBlockState(), 3);
            crash(game, 5, 12);
            ServerSubLevel shard = SubLevelContainer.get(level).at(new BlockPos(6, 65, 0));
            player.setPos(20, 65.05, 0.5);
            float health = player.getHealth();
            shard.position().set(19.5, 65.5, 0.5);
            shard.setVelocity(8, 0, 0);
            game.tick(1);
            assertTrue(player.getHealth() < health);
        }
    }

    @Test
    void debrisHitsOncePerTenTicksAndSettlesOnlyWhereFree() {
        stones(level, 5, 3);
        crash(game, 5, 12);
        List<ServerSubLevel> shards = List.of(0, 1, 2).stream().map(i -> SubLevelContainer.get(level).at(cell(5, i))).toList();
        Pig pig = pig(20), other = pig(19.2);
        shards.getFirst().setVelocity(8, 0, 0);
        // The first shard is held at x 19.5 for 11 ticks: both pigs lose 3 health on tick 1,
        // nothing more through tick 10, and 3 more on tick 11.
        for (int t = 1; t <= 11; t++) {
            shards.getFirst().position().set(19.5, 65.5, 0.5);
            game.tick(1);
            if (t == 10) assertEquals(List.of(7f, 7f), List.of(pig.getHealth(), other.getHealth()));
        }
        assertEquals(List.of(4f, 4f), List.of(pig.getHealth(), other.getHealth()));
        // Grass at (31, 70, 0) gives way to a settling shard but the glass at (32, 70, 0) does
        // not. A count of 1 shows the blocked shard is gone as well, leaving only the crashed
        // body.
        level.setBlock(new BlockPos(31, 70, 0), Blocks.SHORT_GRASS.defaultBlockState(), 3);
        level.setBlock(new BlockPos(32, 70, 0), Blocks.GLASS.defaultBlockState(), 3);
        for (int i = 0; i < 3; i++) {
            shards.get(i).position().set(30.5 + i, 70.5, 0.5);
            shards.get(i).setVelocity(0, 0, 0);
        }
        game.tick(1);
        assertEquals(List.of(Blocks.STONE, Blocks.STONE, Blocks.GLASS), List.of(30, 31, 32).stream()
                .map(x -> level.getBlockState(new BlockPos(x, 70, 0)).getBlock()).toList());
        assertEquals(1, SubLevelContainer.get(level).count());
    }

    @Test
    void crashCriterionFromAdvancementJsonMatchesBlocksAndSpeed() {
        JsonObject json = JsonParser.parseString("{\"trigger\":\"crashy:crash\",\"conditions\":"
                + "{\"blocks\":{\"min\":5},\"speed\":{\"min\":10.0}}}").getAsJsonObject();
        CrashTrigger trigger = (CrashTrigger) BuiltInRegistries.TRIGGER_TYPES.get(ResourceLocation.parse(json.get("trigger").getAsString()));
        CrashTrigger.Instance wanted = CrashTrigger.Instance.CODEC.parse(JsonOps.INSTANCE, json.get("conditions")).getOrThrow();
        trigger.addPlayerListener(player, wanted);
        // The first crash, with 3 stones over column 5, falls short of the 5-block minimum. The
        // second, with 7 stones over column -6 at 12 blocks/s, meets both bounds.
        stones(level, 5, 3);
        for (int y = 63; y < 65; y++) level.setBlock(new BlockPos(5, y, 0), Blocks.BEDROCK.defaultBlockState(), 3);
        crash(game, 5, 12);
        assertEquals(List.of(), trigger.earned(player));
        stones(level, -6, 7);
        crash(game, -6, 12);
        assertEquals(List.of(wanted), trigger.earned(player));
    }
}
