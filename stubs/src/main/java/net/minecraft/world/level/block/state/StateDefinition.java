// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S> {
    final List<Property<?>> props;
    final List<S> states = new ArrayList<>();
    private StateDefinition(O owner, Collection<Property<?>> ps, Factory<O, S> factory) {
        props = List.copyOf(ps);
        int n = 1;
        for (Property<?> p : props) n *= p.getPossibleValues().size();
        for (int i = 0; i < n; i++) states.add(factory.create(owner, this, i));
    }
    public List<S> getPossibleStates() { return states; }
    public S any() { return states.get(0); }
    public Property<?> getProperty(String name) { for (Property<?> p : props) if (p.getName().equals(name)) return p; return null; }

    public interface Factory<O, S> { S create(O owner, StateDefinition<O, S> definition, int index); }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> props = new TreeMap<>();
        public Builder(O owner) { this.owner = owner; }
        /**
         * A repeated property name quietly replaces the earlier entry in this stub, whereas
         * Minecraft's builder throws on duplicate or badly formed names.
         */
        public Builder<O, S> add(Property<?>... ps) { for (Property<?> p : ps) props.put(p.getName(), p); return this; }
        public StateDefinition<O, S> create(Factory<O, S> factory) { return new StateDefinition<>(owner, props.values(), factory); }
    }
}
