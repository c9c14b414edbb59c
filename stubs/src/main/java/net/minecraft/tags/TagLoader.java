// Host stand-in: Minecraft's TagLoader (tags/<registry>/*.json from the packs; "#id" names another tag; packs add up).
package net.minecraft.tags;

import com.google.gson.JsonElement;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.MultiPackResourceManager;

public final class TagLoader {
    private TagLoader() {}

    /** Reads the tags of every registry in the access; they reach the holders when applied. */
    public static List<Registry.PendingTags<?>> loadTagsForExistingRegistries(MultiPackResourceManager rm, RegistryAccess access) {
        return access.registries().<Registry.PendingTags<?>>map(r -> pending(rm, r)).toList();
    }

    /** The lookups of the access, those with pending tags seeing them. */
    public static List<HolderLookup.RegistryLookup<?>> buildUpdatedLookups(RegistryAccess access, List<Registry.PendingTags<?>> tags) {
        Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> byKey = new LinkedHashMap<>();
        access.registries().forEach(r -> byKey.put(r.key(), r));
        tags.forEach(t -> byKey.replace(t.key(), t.lookup()));
        return List.copyOf(byKey.values());
    }

    private static <T> Registry.PendingTags<T> pending(MultiPackResourceManager rm, Registry<T> registry) {
        Map<TagKey<T>, List<Holder<T>>> tags = load(rm, registry);
        HolderLookup.RegistryLookup<T> lookup = new HolderLookup.RegistryLookup<>() {
            public ResourceKey<? extends Registry<? extends T>> key() { return registry.key(); }
            public Stream<Holder.Reference<T>> listElements() { return registry.listElements(); }
            public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return registry.get(key); }
            public Optional<List<Holder<T>>> get(TagKey<T> tag) { return Optional.ofNullable(tags.get(tag)); }
        };
        return new Registry.PendingTags<>() {
            public ResourceKey<? extends Registry<? extends T>> key() { return registry.key(); }
            public HolderLookup.RegistryLookup<T> lookup() { return lookup; }
            public void apply() { ((MappedRegistry<T>) registry).bindTags(tags); }
        };
    }

    /** Every tag of the registry in the packs, members resolved; a missing member or tag fails naming the file. */
    public static <T> Map<TagKey<T>, List<Holder<T>>> load(MultiPackResourceManager rm, HolderLookup.RegistryLookup<T> lookup) {
        Map<Identifier, List<Path>> files = rm.listResourceStacks(Registries.tagsDirPath(lookup.key()));
        Map<TagKey<T>, List<Holder<T>>> out = new LinkedHashMap<>();
        for (Identifier id : files.keySet()) resolve(id, files, lookup, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<Holder<T>> resolve(Identifier id, Map<Identifier, List<Path>> files, HolderLookup.RegistryLookup<T> lookup,
            Map<TagKey<T>, List<Holder<T>>> out) {
        ResourceKey<? extends Registry<T>> registry = (ResourceKey<? extends Registry<T>>) (ResourceKey<?>) lookup.key();
        TagKey<T> tag = TagKey.create(registry, id);
        // A tag is stored in out only after all its members resolve, so a tag that reaches itself
        // through "#" references recurses here until the stack overflows; Minecraft orders tags by
        // their references and reports such a cycle instead.
        if (out.containsKey(tag)) return out.get(tag);
        Set<Holder<T>> members = new LinkedHashSet<>();
        for (Path file : files.get(id)) {
            try {
                // Each value is read as a plain id string, and the file's "replace" flag is never
                // read, so packs always add up. Minecraft also accepts entries written as objects
                // with an id and a "required" flag, and lets "replace" drop what earlier packs
                // listed.
                for (JsonElement e : MultiPackResourceManager.readJson(file).getAsJsonArray("values")) {
                    String ref = e.getAsString();
                    Identifier target = Identifier.parse(ref.replaceFirst("^#", ""));
                    if (ref.startsWith("#") && !files.containsKey(target)) throw new IllegalStateException("unknown tag " + ref);
                    if (ref.startsWith("#")) members.addAll(resolve(target, files, lookup, out));
                    else members.add(lookup.get(ResourceKey.create(registry, target))
                            .orElseThrow(() -> new IllegalStateException("unknown " + registry.identifier() + " entry " + ref)));
                }
            } catch (RuntimeException e) {
                throw new IllegalStateException("Couldn't load tag " + tag.location() + " from " + file + ": " + e.getMessage(), e);
            }
        }
        out.put(tag, List.copyOf(members));
        return out.get(tag);
    }
}
