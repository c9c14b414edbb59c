// Host stand-in: NeoForge's EntityAttributeCreationEvent.
package net.neoforged.neoforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<?>, AttributeSupplier> suppliers = new LinkedHashMap<>();

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        // Throws only for a type already put in this event; NeoForge also rejects types that
        // vanilla already gives attributes.
        if (suppliers.put(type, supplier) != null) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
    }

    public Map<EntityType<?>, AttributeSupplier> suppliers() {
        return suppliers;
    }
}
