// Host stand-in: Minecraft's AttributeSupplier (base values of a creature's attributes).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public final class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> base;

    private AttributeSupplier(Map<Holder<Attribute>, Double> base) {
        this.base = Map.copyOf(base);
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return base.containsKey(attribute);
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        Double v = base.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute.unwrapKey().orElse(null));
        return v;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<Holder<Attribute>, Double> base = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            base.put(attribute, value);
            return this;
        }

        /**
         * Copies the map, so this builder can still be changed and built again, whereas
         * Minecraft's refuses changes once built.
         */
        public AttributeSupplier build() {
            return new AttributeSupplier(base);
        }
    }
}
