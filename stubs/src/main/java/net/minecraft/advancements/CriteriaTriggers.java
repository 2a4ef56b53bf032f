// Stand-in for Minecraft's CriteriaTriggers: registers criterion triggers by name.
package net.minecraft.advancements;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class CriteriaTriggers {
    private CriteriaTriggers() {}

    public static <T extends CriterionTrigger<?>> T register(String name, T trigger) {
        BuiltInRegistries.TRIGGER_TYPES.register(ResourceLocation.parse(name), trigger);
        return trigger;
    }
}
