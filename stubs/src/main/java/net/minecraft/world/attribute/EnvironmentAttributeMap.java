// Host stand-in: Minecraft's EnvironmentAttributeMap (a biome's attribute values).
package net.minecraft.world.attribute;

import java.util.HashMap;
import java.util.Map;

public final class EnvironmentAttributeMap {
    private final Map<EnvironmentAttribute<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T applyModifier(EnvironmentAttribute<T> attribute, T base) {
        // A stored value replaces the base outright; Minecraft applies each entry's modifier to
        // the base.
        return values.containsKey(attribute) ? (T) values.get(attribute) : base;
    }

    public <T> EnvironmentAttributeMap set(EnvironmentAttribute<T> attribute, T value) {
        values.put(attribute, value);
        return this;
    }
}
