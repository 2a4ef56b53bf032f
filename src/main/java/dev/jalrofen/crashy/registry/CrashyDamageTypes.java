package dev.jalrofen.crashy.registry;

import dev.jalrofen.crashy.Crashy;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

/**
 * Damage types are data-driven: these keys point at data/crashy/damage_type/*.json, which the
 * server loads into its registry.
 */
public final class CrashyDamageTypes {

    /** Caught in a crash. */
    public static final ResourceKey<DamageType> CRUSHED = ResourceKey.create(Registries.DAMAGE_TYPE, Crashy.id("crushed"));
    /** Hit by a flying shard. */
    public static final ResourceKey<DamageType> DEBRIS = ResourceKey.create(Registries.DAMAGE_TYPE, Crashy.id("debris"));

    private CrashyDamageTypes() {}
}
