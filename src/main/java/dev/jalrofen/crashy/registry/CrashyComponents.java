/*
 * Registers the three component types a blueprint stack can hold: the captured structure, a
 * schematic name and an anchor, each built from a disk codec and a network codec.
 */
package dev.jalrofen.crashy.registry;

import com.mojang.serialization.Codec;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.schematic.SchematicAnchor;
import dev.jalrofen.crashy.structure.StructureData;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * What a blueprint stack carries. Every component is saved with the stack and sent to clients,
 * which draw the preview and the tooltip from it.
 */
public final class CrashyComponents {

    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, Crashy.MOD_ID);

    /**
     * persistent takes the codec used when the stack is saved and networkSynchronized the binary
     * codec used in packets; both must encode the same value, since a value loaded from disk is
     * later sent over the wire.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<StructureData>> STRUCTURE =
            COMPONENTS.register("structure", () -> DataComponentType.<StructureData>builder()
                    .persistent(StructureData.CODEC).networkSynchronized(StructureData.STREAM_CODEC).build());
    /**
     * The name is a plain string, written as UTF-8 on the wire.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> SCHEMATIC_NAME =
            COMPONENTS.register("schematic_name", () -> DataComponentType.<String>builder()
                    .persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).build());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<SchematicAnchor>> ANCHOR =
            COMPONENTS.register("anchor", () -> DataComponentType.<SchematicAnchor>builder()
                    .persistent(SchematicAnchor.CODEC).networkSynchronized(SchematicAnchor.STREAM_CODEC).build());

    private CrashyComponents() {}
}
