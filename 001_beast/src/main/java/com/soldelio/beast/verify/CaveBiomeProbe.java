package com.soldelio.beast.verify;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Prints, for the vanilla cave biomes and for the biomes this mod already
 * attaches to, whether each biome key exists in the registry and what its
 * monster spawn list already holds.
 *
 * <p>For every biome it also prints the share of the monster spawns that a newly
 * added entry of weight 1 or 6 would get. If the monster list is empty, a single
 * added entry is the only {@link Weighted} candidate and takes the whole share,
 * whatever its weight.
 */
public final class CaveBiomeProbe {
    private CaveBiomeProbe() {}

    private static final List<ResourceKey<Biome>> CAVES = List.of(
            Biomes.DEEP_DARK, Biomes.DRIPSTONE_CAVES, Biomes.LUSH_CAVES);

    // The biomes this mod ALREADY attaches to, for contrast.
    private static final List<ResourceKey<Biome>> REFERENCE = List.of(
            Biomes.PALE_GARDEN, Biomes.DARK_FOREST, Biomes.PLAINS, Biomes.STONY_PEAKS);

    public static void main(String[] args) {
        // Bootstrap must run before any registry or biome is read, because the lookup below
        // depends on the populated built-in registries.
        bootstrap();
        HolderLookup.Provider provider = VanillaRegistries.createLookup();
        HolderLookup.RegistryLookup<Biome> biomes = provider.lookupOrThrow(Registries.BIOME);

        System.out.println("== CAVE BIOME PROBE: do the keys exist, and what is already in them? ==");
        for (ResourceKey<Biome> key : CAVES) report(biomes, key);

        System.out.println();
        System.out.println("== REFERENCE BIOMES THIS MOD ALREADY ATTACHES TO ==");
        for (ResourceKey<Biome> key : REFERENCE) report(biomes, key);
    }

    private static void bootstrap() {
        net.minecraft.SharedConstants.tryDetectVersion();
        net.minecraft.server.Bootstrap.bootStrap();
    }

    private static void report(HolderLookup.RegistryLookup<Biome> biomes, ResourceKey<Biome> key) {
        Optional<Holder.Reference<Biome>> maybe = biomes.get(key);
        // A missing key is only printed. It is not counted, it does not change the exit status,
        // and the remaining biomes are still reported.
        if (maybe.isEmpty()) {
            // This key does not exist in the registry.
            System.out.println("  " + key.identifier() + "  \u26a0 KEY DOES NOT EXIST IN THE REGISTRY");
            return;
        }
        Holder.Reference<Biome> holder = maybe.get();
        MobSpawnSettings settings = holder.value().getMobSettings();

        int monsterTotal = 0;
        StringBuilder entries = new StringBuilder();
        for (Weighted<MobSpawnSettings.SpawnerData> w : settings.getMobs(MobCategory.MONSTER).unwrap()) {
            MobSpawnSettings.SpawnerData d = w.value();
            // This is the sum of raw weights across the monster list, which is T in the share
            // formula below.
            monsterTotal += w.weight();
            entries.append("      ")
                    .append(String.format("%-34s w=%-4d group %d-%d%n",
                            BuiltInRegistries.ENTITY_TYPE.getKey(d.type()),
                            w.weight(), d.minCount(), d.maxCount()));
        }
        // Ambient weights are totalled only for the summary line and are never used in the share
        // figures.
        int ambientTotal = 0;
        for (Weighted<MobSpawnSettings.SpawnerData> w : settings.getMobs(MobCategory.AMBIENT).unwrap()) {
            ambientTotal += w.weight();
        }

        System.out.printf("  %-34s MONSTER entries=%d totalWeight=%d  creatureProb=%.3f  ambient=%d%n",
                key.identifier(),
                settings.getMobs(MobCategory.MONSTER).unwrap().size(),
                monsterTotal,
                settings.getCreatureProbability(),
                ambientTotal);
        // Per-entry lines are buffered because the summary line, which prints above them, needs
        // totals that are only known after the loop.
        System.out.print(entries);

        if (monsterTotal == 0) {
            // With an empty monster list, one added entry is the only candidate,
            // so its weight is 100% of the share whatever the number is.
            System.out.println("      \u26a0\u26a0 EMPTY MONSTER LIST. A SINGLE ADDED ENTRY WOULD BE THE ONLY");
            System.out.println("         CANDIDATE HERE -- ITS WEIGHT WOULD BE 100% OF THE SHARE,");
            System.out.println("         WHATEVER NUMBER THE WEIGHT ITSELF IS.");
        } else {
            // Nonempty: an added entry of weight w gets w / (T+w) of the share.
            System.out.printf("      a weight of 1 here would be %.3f%% of the monster share%n", 100.0 / (monsterTotal + 1));
            // The expression 600 over T + 6 is the same as 100 · 6 / (T + 6).
            System.out.printf("      a weight of 6 here would be %.3f%% of the monster share%n", 600.0 / (monsterTotal + 6));
        }
    }
}
