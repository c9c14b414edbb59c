// Host stand-in: Minecraft's StateDefinition (every state of a block, one object each).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final Map<String, Property<?>> properties;
    private final List<BlockState> states;

    private StateDefinition(Block owner, Map<String, Property<?>> properties) {
        this.properties = properties;
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        states = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> c : combos) states.add(new BlockState(owner, c, this));
    }

    public Property<?> getProperty(String name) {
        return properties.get(name);
    }

    public BlockState any() {
        return states.getFirst();
    }

    public List<BlockState> getPossibleStates() {
        return states;
    }

    BlockState find(Map<Property<?>, Comparable<?>> values) {
        for (BlockState s : states) if (s.values().equals(values)) return s;
        throw new IllegalArgumentException("No state with " + values);
    }

    public static final class Builder<O, S> {
        private final Block owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(Block owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... props) {
            // No checks here; Minecraft's builder rejects a duplicate name, a badly formed name or
            // a property with fewer than two values.
            for (Property<?> p : props) properties.put(p.getName(), p);
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, properties);
        }
    }
}
