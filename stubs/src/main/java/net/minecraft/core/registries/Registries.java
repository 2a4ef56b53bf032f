// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.advancements.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public final class Registries {
    public static final ResourceKey<Registry<Block>> BLOCK = k("block");
    public static final ResourceKey<Registry<Item>> ITEM = k("item");
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = k("block_entity_type");
    public static final ResourceKey<Registry<MenuType<?>>> MENU = k("menu");
    public static final ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE = k("data_component_type");
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENT = k("sound_event");
    public static final ResourceKey<Registry<CriterionTrigger<?>>> TRIGGER_TYPE = k("trigger_type");
    public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPE = k("particle_type");
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = k("creative_mode_tab");
    public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = k("damage_type");
    public static final ResourceKey<Registry<Level>> DIMENSION = k("dimension");
    private static <T> ResourceKey<Registry<T>> k(String name) { return ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace(name)); }
}
