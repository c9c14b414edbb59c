/*
 * Prints, for three cave biomes and four reference biomes, the resolved monster spawn entries,
 * their summed weight, the ambient weight and the creature spawn probability. It works from
 * vanilla's built-in world registries, built after bootstrap, with no datapack involved. main
 * walks both key lists in order and calls report for each key. report looks the key up, resolves
 * the spawn settings and prints a summary line before the entry lines. It ends with the share that
 * one added monster entry of weight 1 or 6 would take.
 */
package com.soldelio.beast.verify;

import java.util.List;
import java.util.Optional;

import net.minecraft.SharedConstants;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Read-only: what's IN the three cave biomes, and a few reference biomes. For each key it reports whether the key
 * exists, the MONSTER spawn entries and their total weight, and what share a single added entry of weight 1 or 6
 * would get.
 */
public final class CaveBiomeProbe {

    /**
     * Only the static entry point is used, so no instance is ever created.
     */
    private CaveBiomeProbe() {
    }

    /**
     * The list order is the print order of the first section.
     */
    private static final List<ResourceKey<Biome>> CAVES = List.of(
            Biomes.DEEP_DARK,
            Biomes.DRIPSTONE_CAVES,
            Biomes.LUSH_CAVES
    );

    private static final List<ResourceKey<Biome>> REFERENCE = List.of(
            Biomes.PALE_GARDEN,
            Biomes.DARK_FOREST,
            Biomes.PLAINS,
            Biomes.STONY_PEAKS
    );

    public static void main(String[] args) {
        // Bootstrap has to run before any registry lookup is built, since the vanilla registries
        // are filled during it.
        bootstrap();
        // The lookup is built from vanilla's in-code registry data, so it shows only built-in
        // biome content.
        HolderLookup.Provider provider = VanillaRegistries.createWorldLookup();
        HolderLookup.RegistryLookup<Biome> biomes = provider.lookupOrThrow(Registries.BIOME);

        System.out.println("== CAVE BIOME PROBE: do the keys exist, and what is already in them? ==");
        for (ResourceKey<Biome> key : CAVES) report(biomes, key);

        System.out.println();
        System.out.println("== REFERENCE BIOMES THIS MOD ALREADY ATTACHES TO ==");
        for (ResourceKey<Biome> key : REFERENCE) report(biomes, key);
    }

    private static void bootstrap() {
        SharedConstants.tryDetectVersion();
        Bootstrap.bootStrap();
    }

    private static void report(HolderLookup.RegistryLookup<Biome> biomes, ResourceKey<Biome> key) {
        Optional<Holder.Reference<Biome>> maybe = biomes.get(key);
        if (maybe.isEmpty()) {
            // A missing key gets a warning line, and the method returns before touching spawn
            // settings.
            System.out.println("  " + key.identifier() + "  ⚠ KEY DOES NOT EXIST IN THE REGISTRY");
            return;
        }
        Holder.Reference<Biome> holder = maybe.get();
        // The effective spawn settings come from applying the biome's attribute modifiers to the
        // attribute's default value, not from reading a stored field.
        MobSpawnSettings settings = holder.value().getAttributes().applyModifier(
                EnvironmentAttributes.NATURAL_MOB_SPAWNS, EnvironmentAttributes.NATURAL_MOB_SPAWNS.defaultValue());

        int monsterTotal = 0;
        StringBuilder entries = new StringBuilder();
        // Each weighted entry adds its weight to the running total and appends a line with the
        // entity id, the weight and the inclusive group-size range.
        for (Weighted<MobSpawnSettings.SpawnerData> w : settings.getMobsToSpawn(MobCategory.MONSTER).unwrap()) {
            MobSpawnSettings.SpawnerData d = w.value();
            monsterTotal += w.weight();
            entries.append("      ").append(String.format("%-34s w=%-4d group %d-%d%n",
                    BuiltInRegistries.ENTITY_TYPE.getKey(d.type()), w.weight(),
                    d.count().minInclusive(), d.count().maxInclusive()));
        }

        // The ambient weight is only summed for the summary line; no share is worked out for it.
        int ambientTotal = 0;
        for (Weighted<MobSpawnSettings.SpawnerData> w : settings.getMobsToSpawn(MobCategory.AMBIENT).unwrap()) {
            ambientTotal += w.weight();
        }

        // The entry count re-reads the monster list, so it matches the number of lines appended
        // above.
        System.out.printf("  %-34s MONSTER entries=%d totalWeight=%d  creatureProb=%.3f  ambient=%d%n",
                key.identifier(), settings.getMobsToSpawn(MobCategory.MONSTER).unwrap().size(), monsterTotal,
                holder.value().getAttributes().applyModifier(
                        EnvironmentAttributes.CREATURE_WORLD_GEN_SPAWN_PROBABILITY,
                        EnvironmentAttributes.CREATURE_WORLD_GEN_SPAWN_PROBABILITY.defaultValue()),
                ambientTotal);
        // The buffered entry lines are printed after the summary so that each biome's header comes
        // first.
        System.out.print(entries);

        // An entry is picked with p = weight / total weight, so one added entry's share is
        // weight / (total + weight). In a biome whose monster list is empty, that share is 100%.
        if (monsterTotal == 0) {
            // A zero total would also make the division below meaningless, so this branch replaces
            // it.
            System.out.println("      ⚠⚠ EMPTY MONSTER LIST. A SINGLE ADDED ENTRY WOULD BE THE ONLY");
            System.out.println("         CANDIDATE HERE -- ITS WEIGHT WOULD BE 100% OF THE SHARE,");
            System.out.println("         WHATEVER NUMBER THE WEIGHT ITSELF IS.");
        } else {
            // With a total of 100, weight 1 gives 100/101 = 0.990% and weight 6 gives 600/106 =
            // 5.660%.
            System.out.printf("      a weight of 1 here would be %.3f%% of the monster share%n",
                    100.0 / (monsterTotal + 1));
            System.out.printf("      a weight of 6 here would be %.3f%% of the monster share%n",
                    600.0 / (monsterTotal + 6));
        }
    }
}
