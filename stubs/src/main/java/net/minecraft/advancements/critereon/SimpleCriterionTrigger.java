// Stand-in for Minecraft's SimpleCriterionTrigger: per-player listening instances; records the ones earned.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    private final Map<UUID, List<T>> listeners = new HashMap<>();
    private final Map<UUID, List<T>> earned = new HashMap<>();

    @Override public abstract Codec<T> codec();

    public void addPlayerListener(ServerPlayer player, T instance) {
        listeners.computeIfAbsent(player.getUUID(), k -> new ArrayList<>()).add(instance);
    }

    public List<T> earned(ServerPlayer player) { return earned.getOrDefault(player.getUUID(), List.of()); }

    protected void trigger(ServerPlayer player, Predicate<T> test) {
        List<T> waiting = listeners.get(player.getUUID());
        if (waiting == null) return;
        for (T instance : new ArrayList<>(waiting)) {
            if (!test.test(instance) || !instance.player().map(p -> p.matches(player)).orElse(true)) continue;
            waiting.remove(instance);
            earned.computeIfAbsent(player.getUUID(), k -> new ArrayList<>()).add(instance);
        }
    }

    public interface SimpleInstance {
        Optional<ContextAwarePredicate> player();
    }
}
