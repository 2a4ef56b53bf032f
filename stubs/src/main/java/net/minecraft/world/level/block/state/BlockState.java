// Stand-in for Minecraft's BlockState: one state of a block; saved as Name + Properties like a structure palette.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    private record Raw(Block block, Map<String, String> properties) {}

    public static final Codec<BlockState> CODEC = RecordCodecBuilder.<Raw>create(i -> i.group(
            BuiltInRegistries.BLOCK.byNameCodec().fieldOf("Name").forGetter(Raw::block),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(Raw::properties)
    ).apply(i, Raw::new)).xmap(BlockState::fromRaw, BlockState::toRaw);

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }
    @Override protected BlockState asState() { return this; }

    private static BlockState fromRaw(Raw raw) {
        BlockState state = raw.block().defaultBlockState();
        for (Map.Entry<String, String> e : raw.properties().entrySet()) {
            Property<?> p = raw.block().getStateDefinition().getProperty(e.getKey());
            if (p != null) state = with(state, p, e.getValue());
        }
        return state;
    }
    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> p, String value) { return p.getValue(value).map(v -> state.setValue(p, v)).orElse(state); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Raw toRaw(BlockState state) {
        Map<String, String> props = new LinkedHashMap<>();
        state.getValues().forEach((p, v) -> props.put(p.getName(), ((Property) p).getName((Comparable) v)));
        return new Raw(state.getBlock(), props);
    }
}
