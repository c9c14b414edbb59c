package com.soldelio.beast.neoforge.compat;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Biome predicates for use with {@link BiomeModifications#addSpawn}.
 */
public final class BiomeSelectors {
    private BiomeSelectors() {}

    /**
     * Match biomes that are members of the given tag.
     */
    public static Predicate<Holder<Biome>> tag(TagKey<Biome> tag) {
        // Tag membership is read each time the predicate is tested, not when it is created.
        return biome -> biome.is(tag);
    }

    /**
     * Match specific biome keys.
     */
    @SafeVarargs
    public static Predicate<Holder<Biome>> includeByKey(ResourceKey<Biome>... keys) {
        return includeByKey(List.of(keys));
    }

    public static Predicate<Holder<Biome>> includeByKey(Collection<ResourceKey<Biome>> keys) {
        // The keys are copied so later changes to the caller's collection do not change the
        // predicate. An empty collection matches no biome.
        List<ResourceKey<Biome>> copy = List.copyOf(keys);
        return biome -> copy.stream().anyMatch(biome::is);
    }
}
