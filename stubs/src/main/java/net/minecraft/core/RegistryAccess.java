// Host stand-in: Minecraft's RegistryAccess (a set of registries by key).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    Stream<Registry<?>> registries();

    @Override
    @SuppressWarnings("unchecked")
    default <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return registries().filter(r -> r.key().identifier().equals(key.identifier())).findFirst().map(r -> (Registry<T>) r);
    }

    @Override
    default <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.identifier()));
    }

    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> root) {
        Map<Identifier, Registry<?>> all = new LinkedHashMap<>();
        for (Registry<?> r : root) all.put(r.key().identifier(), r);
        return () -> all.values().stream();
    }

    /** Several accesses seen as one; the first holding a key wins. */
    static Frozen of(Stream<Registry<?>> registries) {
        Map<Identifier, Registry<?>> all = new LinkedHashMap<>();
        registries.forEach(r -> all.putIfAbsent(r.key().identifier(), r));
        return () -> all.values().stream();
    }

    interface Frozen extends RegistryAccess {
    }
}
