package dev.jalrofen.crashy;

import net.minecraft.world.level.GameRules;

/**
 * Crashy's {@code gamerule} entries. Registration runs when the class is loaded through
 * {@link #init()}.
 */
public final class CrashyGameRules {

    /** Whether crashes destroy blocks. Default {@code true}. */
    public static final GameRules.Key<GameRules.BooleanValue> DESTRUCTION =
            GameRules.register("crashyDestruction", GameRules.Category.MISC,
                    GameRules.BooleanValue.create(true));

    /** Whether crashes damage entities. Default {@code true}. */
    public static final GameRules.Key<GameRules.BooleanValue> ENTITY_DAMAGE = GameRules.register(
            "crashyEntityDamage", GameRules.Category.MOBS, GameRules.BooleanValue.create(true));

    /** Touches the class so the registrations run. */
    public static void init() {}

    /**
     * The class holds only static keys and is never instantiated. Any first access to the class,
     * not only init(), runs both registrations.
     */
    private CrashyGameRules() {}
}
