// Host stand-in: NeoForge's MobSpawnSettingsBuilder.
package net.neoforged.neoforge.common.world;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings original) {
        super(original);
    }

    public MobSpawnSettingsBuilder addSpawn(EntityType<?> type, MobCategory category, int weight, IntProvider count) {
        addSpawn(category, weight, new MobSpawnSettings.SpawnerData(type, count));
        return this;
    }
}
