// Stand-in for Minecraft's BuiltInRegistries: the game's static registries.
package net.minecraft.core.registries;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import org.jetbrains.annotations.Nullable;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = make(Registries.BLOCK, "air", Block::onRegistered);
    public static final Registry<Item> ITEM = make(Registries.ITEM, "air", Item::onRegistered);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
    public static final Registry<CriterionTrigger<?>> TRIGGER_TYPES = new Registry<>(Registries.TRIGGER_TYPE);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>(Registries.PARTICLE_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    private static final List<Registry<?>> ALL = List.of(BLOCK, ITEM, BLOCK_ENTITY_TYPE, MENU, DATA_COMPONENT_TYPE, SOUND_EVENT, TRIGGER_TYPES, PARTICLE_TYPE, CREATIVE_MODE_TAB);

    private BuiltInRegistries() {}
    private static <T> Registry<T> make(ResourceKey<Registry<T>> key, String defaultKey, Consumer<T> onAdd) { return new Registry<>(key, ResourceLocation.withDefaultNamespace(defaultKey), onAdd); }
    public static @Nullable Registry<?> byKey(ResourceKey<? extends Registry<?>> key) {
        for (Registry<?> r : ALL) if (r.key().equals(key)) return r;
        return null;
    }
}
