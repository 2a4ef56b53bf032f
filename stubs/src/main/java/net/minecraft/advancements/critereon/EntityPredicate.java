// Stand-in for Minecraft's EntityPredicate: only the advancement codec.
package net.minecraft.advancements.critereon;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;

public final class EntityPredicate {
    public static final Codec<ContextAwarePredicate> ADVANCEMENT_CODEC = new Codec<>() {
        // Map contents are ignored here; Minecraft parses them into conditions.
        public <T> DataResult<Pair<ContextAwarePredicate, T>> decode(DynamicOps<T> ops, T input) { return ops.getMap(input).map(m -> Pair.of(new ContextAwarePredicate(), input)); }
        public <T> DataResult<T> encode(ContextAwarePredicate value, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.emptyMap()); }
    };
}
