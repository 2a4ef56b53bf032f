// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class SoundEvents {
    public static final Holder.Reference<SoundEvent> UI_BUTTON_CLICK = r("ui.button.click");
    public static final SoundEvent STONE_PLACE = r("block.stone.place").value(), WOOD_PLACE = r("block.wood.place").value(),
            GLASS_PLACE = r("block.glass.place").value(), GRASS_PLACE = r("block.grass.place").value();
    private static Holder.Reference<SoundEvent> r(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return BuiltInRegistries.SOUND_EVENT.register(ResourceKey.create(BuiltInRegistries.SOUND_EVENT.key(), id), SoundEvent.createVariableRangeEvent(id));
    }
}
