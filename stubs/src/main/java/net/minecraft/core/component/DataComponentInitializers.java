// Host stand-in: Minecraft's DataComponentInitializers (binds each item's components once registries load).
package net.minecraft.core.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;

public final class DataComponentInitializers {
    private final List<PendingComponents> entries = new ArrayList<>();

    public void add(Holder.Reference<Item> item, DataComponentMap components) {
        entries.add(new PendingComponents(item, components));
    }

    public List<PendingComponents> build(HolderLookup.Provider registries) {
        return List.copyOf(entries);
    }

    public record PendingComponents(Holder.Reference<Item> item, DataComponentMap components) {
        public void apply() {
            item.bindComponents(components);
        }
    }
}
