// Host stand-in: Minecraft's MappedRegistry (frozen after bootstrap; intrusive holders for blocks, items, entity types).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Identifier defaultId;
    private final Map<Identifier, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<Identifier, T> valueById = new HashMap<>();
    private boolean frozen;
    private Map<T, Holder.Reference<T>> unregisteredIntrusiveHolders;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, boolean intrusiveHolders, Identifier defaultId) {
        this.key = key;
        this.defaultId = defaultId;
        if (intrusiveHolders) unregisteredIntrusiveHolders = new IdentityHashMap<>();
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this(key, false, null);
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public Holder.Reference<T> createIntrusiveHolder(T value) {
        if (unregisteredIntrusiveHolders == null) throw new IllegalStateException("This registry can't create intrusive holders");
        return unregisteredIntrusiveHolders.computeIfAbsent(value, v -> new Holder.Reference<>(this, null, v));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        if (frozen) throw new IllegalStateException("Registry is already frozen (trying to add key " + entryKey + ")");
        // Only the key is checked for duplicates. Minecraft also throws when the same value is
        // added twice, whereas here a repeated value silently repoints byValue to the newer
        // holder.
        if (byLocation.containsKey(entryKey.identifier())) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        Holder.Reference<T> ref;
        if (unregisteredIntrusiveHolders != null) {
            ref = unregisteredIntrusiveHolders.remove(value);
            if (ref == null) throw new AssertionError("Missing intrusive holder for " + entryKey + ":" + value);
            ref.bindKey(entryKey);
        } else {
            ref = new Holder.Reference<>(this, entryKey, null);
        }
        byLocation.put(entryKey.identifier(), ref);
        byValue.put(value, ref);
        valueById.put(entryKey.identifier(), value);
        return ref;
    }

    /** Binds every value, refuses leftovers, and closes the registry to writes. */
    public Registry<T> freeze() {
        frozen = true;
        byValue.forEach((value, ref) -> ref.bindValue(value));
        if (unregisteredIntrusiveHolders != null) {
            if (!unregisteredIntrusiveHolders.isEmpty()) {
                throw new IllegalStateException("Some intrusive holders were not registered: " + unregisteredIntrusiveHolders.keySet());
            }
            unregisteredIntrusiveHolders = null;
        }
        return this;
    }

    /** Opens the registry for a loading window: writes allowed, intrusive holders too where the registry has them. */
    public void unfreeze(boolean intrusiveHolders) {
        frozen = false;
        if (intrusiveHolders) unregisteredIntrusiveHolders = new IdentityHashMap<>();
    }

    /** Replaces every entry's tags with the ones given (the tag pass of a data load). */
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> tags) {
        Map<Holder.Reference<T>, List<TagKey<T>>> perHolder = new HashMap<>();
        tags.forEach((tag, members) -> members.forEach(h -> {
            if (h instanceof Holder.Reference<T> r) perHolder.computeIfAbsent(r, x -> new ArrayList<>()).add(tag);
        }));
        byLocation.values().forEach(r -> r.bindTags(perHolder.getOrDefault(r, List.of())));
    }

    @Override
    public Identifier getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().identifier();
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    @Override
    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byLocation.get(id));
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
        return entryKey.registry().equals(key.identifier()) ? get(entryKey.identifier()) : Optional.empty();
    }

    @Override
    public T getValue(Identifier id) {
        T value = valueById.get(id);
        return value == null && defaultId != null ? valueById.get(defaultId) : value;
    }

    @Override
    public Stream<Holder.Reference<T>> listElements() {
        return byLocation.values().stream();
    }

    @Override
    public int size() {
        return byLocation.size();
    }

    @Override
    public Iterator<T> iterator() {
        List<T> values = new ArrayList<>();
        for (Identifier id : byLocation.keySet()) values.add(valueById.get(id));
        return values.iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.identifier() + "]";
    }
}
