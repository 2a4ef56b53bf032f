// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod and its blocks play.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder.Reference<SoundEvent> UI_BUTTON_CLICK = holder("ui.button.click");
    public static final Holder.Reference<SoundEvent> GENERIC_EXPLODE = holder("entity.generic.explode");
    public static final SoundEvent STONE_PLACE = register("block.stone.place");
    public static final SoundEvent WOOD_PLACE = register("block.wood.place");
    public static final SoundEvent GLASS_PLACE = register("block.glass.place");
    public static final SoundEvent GRASS_PLACE = register("block.grass.place");
    public static final SoundEvent METAL_PLACE = register("block.metal.place");

    private SoundEvents() {}
    private static Holder.Reference<SoundEvent> holder(String name) { ResourceLocation id = ResourceLocation.withDefaultNamespace(name); return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id)); }
    private static SoundEvent register(String name) { return holder(name).value(); }
}
