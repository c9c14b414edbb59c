// Host stand-in: Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;

public class Item {
    private final Holder.Reference<Item> builtInRegistryHolder =
            ((MappedRegistry<Item>) BuiltInRegistries.ITEM).createIntrusiveHolder(this);
    private final String descriptionId;

    public Item(Properties properties) {
        if (properties.id == null) throw new NullPointerException("Item id not set");
        this.descriptionId = (properties.blockPrefix ? "block." : "item.") + properties.id.identifier().getNamespace()
                + "." + properties.id.identifier().getPath();
        BuiltInRegistries.DATA_COMPONENT_INITIALIZERS.add(builtInRegistryHolder, new DataComponentMap(properties.components));
    }

    public String getDescriptionId() { return descriptionId; }
    public Holder.Reference<Item> builtInRegistryHolder() { return builtInRegistryHolder; }
    public DataComponentMap components() { return builtInRegistryHolder.components(); }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));
        private ResourceKey<Item> id;
        private boolean blockPrefix;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties stacksTo(int size) {
            return component(DataComponents.MAX_STACK_SIZE, size);
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockPrefix = true;
            return this;
        }

        /**
         * Adds no equippable component, unlike Minecraft, where this makes the item wearable in
         * that slot.
         */
        public Properties equippable(EquipmentSlot slot) {
            return this;
        }

        /**
         * Ignored here; Minecraft's adds a component so the item survives fire and lava.
         */
        public Properties fireResistant() {
            return this;
        }
    }
}
