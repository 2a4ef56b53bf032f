// Stand-in for Minecraft's EntityPredicate: only the advancement codec (any JSON object decodes).
package net.minecraft.advancements.critereon;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public final class EntityPredicate {
    public static final Codec<ContextAwarePredicate> ADVANCEMENT_CODEC = new Codec<>() {
        @Override public <T> DataResult<Pair<ContextAwarePredicate, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).map(m -> Pair.of(new ContextAwarePredicate(), input));
        }
        @Override public <T> DataResult<T> encode(ContextAwarePredicate value, DynamicOps<T> ops, T prefix) {
            return DataResult.success(ops.emptyMap());
        }
    };

    private EntityPredicate() {}
}
