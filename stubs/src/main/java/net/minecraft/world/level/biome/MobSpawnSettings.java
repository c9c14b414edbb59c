// Host stand-in: Minecraft's MobSpawnSettings (a biome's spawn lists).
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * This stub keeps only the per-category spawn lists, unlike Minecraft's MobSpawnSettings, which
 * also carries the creature generation probability and per-type spawn costs.
 */
public class MobSpawnSettings {
    public static final MobSpawnSettings EMPTY = new MobSpawnSettings(Map.of());
    private final Map<MobCategory, WeightedList<SpawnerData>> spawners;

    public MobSpawnSettings(Map<MobCategory, WeightedList<SpawnerData>> spawners) {
        this.spawners = spawners;
    }

    public WeightedList<SpawnerData> getMobsToSpawn(MobCategory category) {
        return spawners.getOrDefault(category, WeightedList.of());
    }

    public record SpawnerData(EntityType<?> type, IntProvider count) {
    }

    public static class Builder {
        private final Map<MobCategory, List<Weighted<SpawnerData>>> spawners = new EnumMap<>(MobCategory.class);

        public Builder() {
        }

        public Builder(MobSpawnSettings from) {
            from.spawners.forEach((c, l) -> spawners.put(c, new ArrayList<>(l.unwrap())));
        }

        public Builder addSpawn(MobCategory category, int weight, SpawnerData data) {
            spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(new Weighted<>(data, weight));
            return this;
        }

        public MobSpawnSettings build() {
            Map<MobCategory, WeightedList<SpawnerData>> m = new EnumMap<>(MobCategory.class);
            spawners.forEach((c, l) -> m.put(c, new WeightedList<>(List.copyOf(l))));
            return new MobSpawnSettings(m);
        }
    }
}
