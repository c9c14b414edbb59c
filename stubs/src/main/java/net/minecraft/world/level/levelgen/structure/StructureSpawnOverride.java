// Host stand-in: Minecraft's StructureSpawnOverride.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Minecraft types boundingBox as an enum, not a String.
 */
public record StructureSpawnOverride(String boundingBox, WeightedList<MobSpawnSettings.SpawnerData> spawns) {
}
