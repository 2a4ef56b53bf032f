/*
 * Registers the mod's single advancement criterion trigger, so advancement files can name it in
 * their criteria.
 */
package dev.jalrofen.crashy.registry;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.advancement.CrashTrigger;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CrashyTriggers {

    /**
     * Triggers live in the TRIGGER_TYPE registry; the constructor reference makes one shared
     * CrashTrigger instance when it fills.
     */
    public static final DeferredRegister<CriterionTrigger<?>> TRIGGERS =
            DeferredRegister.create(Registries.TRIGGER_TYPE, Crashy.MOD_ID);

    /** {@code crashy:crash}, fired for the players near a crash. */
    public static final DeferredHolder<CriterionTrigger<?>, CrashTrigger> CRASH = TRIGGERS.register("crash", CrashTrigger::new);

    private CrashyTriggers() {}
}
