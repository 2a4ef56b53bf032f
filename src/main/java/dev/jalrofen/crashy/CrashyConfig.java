/*
 * Declares the mod's common config, which Crashy registers as SPEC. One builder collects each
 * value in declaration order, with a comment, a key and, for numbers, a default and an allowed
 * range. Other code reads each value with get() when it needs it.
 */
package dev.jalrofen.crashy;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's config file. Each value is read where it is used, so edits apply without a restart.
 * The per-world settings ({@link dev.jalrofen.crashy.settings.CrashySettings}) sit on top of it.
 */
public final class CrashyConfig {

    /**
     * Shared by every define below. Static fields initialise in text order, so each value is added
     * before SPEC is built.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue HURT_ENTITIES = BUILDER
            .comment("Whether crashes and debris may hurt entities at all")
            .define("hurtEntities", true);
    public static final ModConfigSpec.BooleanValue HURT_PLAYERS = BUILDER
            .comment("Whether players are among the entities hurt")
            .define("hurtPlayers", true);
    public static final ModConfigSpec.DoubleValue DAMAGE_SCALE = BUILDER
            .comment("Multiplier on all crash and debris damage")
            .defineInRange("damageScale", 1.0, 0.0, 10.0);
    public static final ModConfigSpec.BooleanValue DEBRIS_DAMAGE = BUILDER
            .comment("Whether flying debris hurts what it passes")
            .define("debrisDamage", true);
    // Debris damage divides by this speed, so it must stay above zero.
    public static final ModConfigSpec.DoubleValue DEBRIS_DAMAGE_SPEED = BUILDER
            .comment("Slowest debris speed, in blocks per second, that still hurts")
            .defineInRange("debrisDamageSpeed", 8.0, 0.5, 100.0);

    /**
     * GlueItem.withinLimits checks this against the straight-line distance between the corners.
     * The volume limit below counts both corners, so a 32×32×32 box is exactly the default 32768.
     */
    public static final ModConfigSpec.IntValue GLUE_AREA_MAX_DISTANCE = BUILDER
            .comment("Farthest distance in blocks between the two corners of a glue area")
            .defineInRange("glueAreaMaxDistance", 32, 1, 256);
    public static final ModConfigSpec.IntValue GLUE_AREA_MAX_VOLUME = BUILDER
            .comment("Most blocks one glue area may span")
            .defineInRange("glueAreaMaxVolume", 32768, 1, 1_000_000);

    public static final ModConfigSpec.IntValue CANNON_RANGE = BUILDER
            .comment("Farthest distance in blocks from a cannon to the pin it builds at")
            .defineInRange("cannonRange", 64, 1, 512);
    public static final ModConfigSpec.IntValue CANNON_BLOCKS_PER_SECOND = BUILDER
            .comment("Blocks a cannon places per second")
            .defineInRange("cannonBlocksPerSecond", 10, 1, 200);
    public static final ModConfigSpec.IntValue CANNON_BLOCKS_PER_GUNPOWDER = BUILDER
            .comment("Blocks placed per gunpowder; zero means the cannon builds for free")
            .defineInRange("cannonBlocksPerGunpowder", 8, 0, 1024);

    /**
     * The upper bound caps what a player can set this to, whatever the file says.
     */
    public static final ModConfigSpec.IntValue MAX_BLUEPRINT_BLOCKS = BUILDER
            .comment("Most blocks one blueprint may hold, saved or converted")
            .defineInRange("maxBlueprintBlocks", 50_000, 1, 200_000);

    /**
     * Must stay the last definition, since a value defined after the build would not be part of
     * SPEC.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private CrashyConfig() {}
}
