// Stand-in for Minecraft's SimpleCriterionTrigger: records the instances earned.
package net.minecraft.advancements.critereon;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    private final Map<UUID, List<T>> listeners = new HashMap<>(), earned = new HashMap<>();

    public void addPlayerListener(ServerPlayer player, T instance) { list(listeners, player).add(instance); }
    public List<T> earned(ServerPlayer player) { return list(earned, player); }
    private List<T> list(Map<UUID, List<T>> m, ServerPlayer p) { return m.computeIfAbsent(p.getUUID(), k -> new ArrayList<>()); }

    /**
     * The instance's player() predicate is not checked here; Minecraft tests it against the player
     * before awarding.
     */
    protected void trigger(ServerPlayer player, Predicate<T> test) {
        List<T> hit = list(listeners, player).stream().filter(test).toList();
        list(listeners, player).removeAll(hit);
        earned(player).addAll(hit);
    }

    public interface SimpleInstance {
        Optional<ContextAwarePredicate> player();
    }
}
