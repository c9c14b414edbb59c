/*
 * Collects mob-spawn entries at setup time in a shared static list and adds them to matching
 * biomes when NeoForge runs its biome modifiers. addSpawn checks each entry and appends it. The
 * Modifier record is decoded through a codec with no fields, and during the ADD phase it calls
 * apply. apply tests each entry's selector against the biome and adds the spawn with a fixed or
 * ranged group size. Entries must be registered before the modifier runs if they are to take
 * effect.
 */
package com.soldelio.beast.neoforge.compat;

import com.google.common.base.Preconditions;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.MobSpawnSettingsBuilder;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

/**
 * Registry of biome-based mob-spawn selections, applied to biomes by
 * {@link Modifier}.
 */
public final class BiomeModifications {
    private BiomeModifications() {}

    public record Entry(
            Predicate<Holder<Biome>> selector,
            MobCategory category,
            EntityType<?> type,
            int weight,
            int min,
            int max
    ) {}

    /**
     * Shared between addSpawn and apply. Entries stay in registration order and the list is never
     * cleared, so calling addSpawn twice with the same arguments gives a duplicate spawn.
     */
    private static final List<Entry> ENTRIES = new ArrayList<>();

    /**
     * Registers a spawn entry for every biome matched by {@code selector}.
     */
    public static void addSpawn(
            Predicate<Holder<Biome>> selector,
            MobCategory spawnGroup,
            EntityType<?> entityType,
            int weight,
            int minGroupSize,
            int maxGroupSize
    ) {
        // Fails with IllegalArgumentException before anything is recorded, so a rejected call
        // leaves ENTRIES unchanged.
        Preconditions.checkArgument(
                entityType.getCategory() != MobCategory.MISC,
                "Cannot add spawns for entities with category=MISC since they'd be replaced by pigs."
        );
        // The entity type must already be registered.
        Preconditions.checkState(
                BuiltInRegistries.ENTITY_TYPE.getResourceKey(entityType).isPresent(),
                "Unregistered entity type: %s",
                entityType
        );
        ENTRIES.add(new Entry(selector, spawnGroup, entityType, weight, minGroupSize, maxGroupSize));
    }

    public static List<Entry> entries() {
        // This is a read-only view, not a copy, so later addSpawn calls show through it.
        return Collections.unmodifiableList(ENTRIES);
    }

    /**
     * Apply all registered spawns whose selector matches {@code biome} to a
     * NeoForge {@link MobSpawnSettingsBuilder}.
     */
    public static void apply(Holder<Biome> biome, MobSpawnSettingsBuilder spawns) {
        for (Entry e : ENTRIES) {
            if (!e.selector().test(biome)) {
                continue;
            }
            // Equal bounds give a fixed group size: min 2, max 2 yields ConstantInt 2. Different
            // bounds give a range: min 1, max 3 yields UniformInt drawing 1 to 3.
            IntProvider count =
                    e.min() == e.max()
                            ? ConstantInt.of(e.min())
                            : UniformInt.of(e.min(), e.max());
            spawns.addSpawn(e.type(), e.category(), e.weight(), count);
        }
    }

    /**
     * Stateless biome modifier that applies the entries from
     * {@link #ENTRIES} during the ADD phase only.
     */
    public record Modifier() implements BiomeModifier {

        /**
         * The modifier has no fields, so the codec reads and writes nothing and decoding just
         * builds a new instance.
         */
        public static final MapCodec<Modifier> CODEC = MapCodec.unit(Modifier::new);

        @Override
        public void modify(
                RegistryAccess registries,
                Holder<Biome> biome,
                BiomeModifier.Phase phase,
                ModifiableBiomeInfo.BiomeInfo.Builder builder
        ) {
            // modify is called once per phase for each biome. Doing the work only in ADD keeps
            // each entry from being added more than once to the same biome.
            if (phase == BiomeModifier.Phase.ADD) {
                BiomeModifications.apply(biome, builder.getMobSpawnSettings());
            }
        }

        @Override
        public MapCodec<? extends BiomeModifier> codec() {
            return CODEC;
        }
    }
}
