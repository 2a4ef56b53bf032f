// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
import static net.minecraft.core.registries.BuiltInRegistries.BLOCK;

public class BlockState {
    public static final Codec<BlockState> CODEC = RecordCodecBuilder.create(i -> i.group(ResourceLocation.CODEC.fieldOf("Name").forGetter(s -> BLOCK.getKey(s.owner)),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(BlockState::names)).apply(i, BlockState::parse));
    private final Block owner;
    private final StateDefinition<Block, BlockState> def;
    private final int index;
    public BlockState(Block owner, StateDefinition<Block, BlockState> def, int index) { this.owner = owner; this.def = def; this.index = index; }

    private static BlockState parse(ResourceLocation id, Map<String, String> names) {
        BlockState s = BLOCK.get(id).defaultBlockState();
        for (Map.Entry<String, String> e : names.entrySet()) s = s.with(s.def.getProperty(e.getKey()), e.getValue());
        return s;
    }
    private <T extends Comparable<T>> BlockState with(Property<T> p, String value) { return p == null ? this : p.getValue(value).map(v -> setValue(p, v)).orElse(this); }
    private <T extends Comparable<T>> String name(Property<T> p) { return p.getName(getValue(p)); }
    private Map<String, String> names() {
        Map<String, String> m = new LinkedHashMap<>();
        for (Property<?> p : def.props) m.put(p.getName(), name(p));
        return m;
    }
    private int stride(Property<?> p) {
        int s = 1;
        for (Property<?> q : def.props) { if (q == p) return s; s *= q.getPossibleValues().size(); }
        throw new IllegalArgumentException("No property " + p.getName() + " on " + owner);
    }
    public boolean hasProperty(Property<?> p) { return def.props.contains(p); }
    public <T extends Comparable<T>> T getValue(Property<T> p) { List<T> v = p.getPossibleValues(); return v.get(index / stride(p) % v.size()); }
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
        List<T> v = p.getPossibleValues();
        int s = stride(p), i = v.indexOf(value);
        if (i < 0) throw new IllegalArgumentException(value + " is not a value of " + p.getName());
        return def.states.get(index + (i - index / s % v.size()) * s);
    }
    public Block getBlock() { return owner; }
    public boolean is(Block b) { return owner == b; }
    public boolean isAir() { return owner.properties.air; }
    public boolean canBeReplaced() { return owner.properties.replaceable; }
    public SoundType getSoundType() { return owner.properties.sound; }
    public float getDestroySpeed(Level level, BlockPos pos) { return owner.properties.destroyTime; }
    public RenderShape getRenderShape() { return owner.getRenderShape(this); }
    public BlockState rotate(Rotation r) { return owner.rotate(this, r); }
    public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) { owner.onPlace(this, level, pos, old, moved); }
    public void onRemove(Level level, BlockPos pos, BlockState now, boolean moved) { owner.onRemove(this, level, pos, now, moved); }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) { return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit); }
}
