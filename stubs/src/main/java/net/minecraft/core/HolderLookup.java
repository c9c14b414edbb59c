// Host stand-in: Minecraft's HolderLookup (read access to registries).
package net.minecraft.core;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderLookup {
    interface Provider {
        <T> Optional<? extends RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);

        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            return lookup(key).orElseThrow(() -> new IllegalStateException("Registry " + key.identifier() + " not found"));
        }
    }

    interface RegistryLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();

        Stream<Holder.Reference<T>> listElements();

        Optional<Holder.Reference<T>> get(ResourceKey<T> key);

        default Stream<ResourceKey<T>> listElementIds() {
            return listElements().map(Holder.Reference::key);
        }

        default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
            return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
        }

        /** The members of a tag as bound on the holders; empty when no entry has it. */
        default Optional<List<Holder<T>>> get(TagKey<T> tag) {
            // Members are found by scanning each holder's bound tags, so a defined tag with no
            // members comes back empty here, unlike Minecraft, where a defined tag is present even
            // when it holds nothing.
            List<Holder<T>> members = listElements().filter(h -> h.is(tag)).<Holder<T>>map(h -> h).toList();
            return members.isEmpty() ? Optional.empty() : Optional.of(members);
        }
    }
}
