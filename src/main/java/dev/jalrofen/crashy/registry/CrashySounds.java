/*
 * Registers the one sound event the mod plays for blueprint work.
 */
package dev.jalrofen.crashy.registry;

import dev.jalrofen.crashy.Crashy;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CrashySounds {

    /**
     * The event's id is the key sounds.json defines; a variable-range event is heard farther the
     * louder it is played.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, Crashy.MOD_ID);

    /** Played when a blueprint is written, converted or built. Defined in sounds.json. */
    public static final DeferredHolder<SoundEvent, SoundEvent> SCHEMATIC = SOUNDS.register("schematic",
            () -> SoundEvent.createVariableRangeEvent(Crashy.id("schematic")));

    private CrashySounds() {}
}
