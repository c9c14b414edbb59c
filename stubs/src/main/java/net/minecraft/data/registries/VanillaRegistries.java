// Host stand-in: Minecraft's VanillaRegistries (the vanilla world registries, built fresh from plain data).
package net.minecraft.data.registries;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class VanillaRegistries {
    private VanillaRegistries() {}

    /** The built-in registries plus fresh vanilla biomes and enchantments. */
    public static RegistryAccess.Frozen createWorldLookup() {
        // Minecraft builds every worldgen registry from bootstrap code, while this stub builds
        // only biomes and enchantments.
        Stream<Registry<?>> world = Stream.of(biomes(), Enchantments.bootstrap());
        return RegistryAccess.of(Stream.concat(world, BuiltInRegistries.REGISTRY.listElements().map(h -> h.value())));
    }

    private static Registry<Biome> biomes() {
        MappedRegistry<Biome> r = new MappedRegistry<>(Registries.BIOME);
        List<ResourceKey<Biome>> drowned = List.of(Biomes.DRIPSTONE_CAVES, Biomes.OCEAN, Biomes.DEEP_OCEAN, Biomes.FROZEN_OCEAN,
                Biomes.DEEP_FROZEN_OCEAN, Biomes.RIVER, Biomes.FROZEN_RIVER);
        for (var f : Biomes.class.getFields()) {
            try {
                @SuppressWarnings("unchecked")
                ResourceKey<Biome> key = (ResourceKey<Biome>) f.get(null);
                MobSpawnSettings.Builder spawns = new MobSpawnSettings.Builder();
                if (key != Biomes.DEEP_DARK) monsters(spawns);
                if (drowned.contains(key)) spawns.addSpawn(MobCategory.MONSTER, key == Biomes.DRIPSTONE_CAVES ? 95 : 5,
                        new MobSpawnSettings.SpawnerData(EntityType.DROWNED, key == Biomes.DRIPSTONE_CAVES ? ConstantInt.of(4) : ConstantInt.of(1)));
                // Unlike Minecraft's biomes, each here carries only natural mob spawns, and the
                // common monster list lacks slime and zombie villager.
                r.register(key, new Biome(new EnvironmentAttributeMap().set(EnvironmentAttributes.NATURAL_MOB_SPAWNS, spawns.build())));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return r.freeze();
    }

    private static void monsters(MobSpawnSettings.Builder b) {
        b.addSpawn(MobCategory.MONSTER, 100, new MobSpawnSettings.SpawnerData(EntityType.SPIDER, ConstantInt.of(4)));
        b.addSpawn(MobCategory.MONSTER, 95, new MobSpawnSettings.SpawnerData(EntityType.ZOMBIE, ConstantInt.of(4)));
        b.addSpawn(MobCategory.MONSTER, 100, new MobSpawnSettings.SpawnerData(EntityType.SKELETON, ConstantInt.of(4)));
        b.addSpawn(MobCategory.MONSTER, 100, new MobSpawnSettings.SpawnerData(EntityType.CREEPER, ConstantInt.of(4)));
        b.addSpawn(MobCategory.MONSTER, 10, new MobSpawnSettings.SpawnerData(EntityType.ENDERMAN, UniformInt.of(1, 4)));
        b.addSpawn(MobCategory.MONSTER, 5, new MobSpawnSettings.SpawnerData(EntityType.WITCH, ConstantInt.of(1)));
    }
}
