// Host stand-in: NeoForge's ModifiableBiomeInfo (runs the biome modifiers over a biome, phase by phase).
package net.neoforged.neoforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.biome.Biome;

public final class ModifiableBiomeInfo {
    private ModifiableBiomeInfo() {}

    public static void applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> modifiers, RegistryAccess registries) {
        // Only mob spawns are modifiable here; NeoForge's builder also carries generation and
        // climate settings.
        BiomeInfo.Builder builder = new BiomeInfo.Builder(new MobSpawnSettingsBuilder(biome.value().getAttributes()
                .applyModifier(EnvironmentAttributes.NATURAL_MOB_SPAWNS, EnvironmentAttributes.NATURAL_MOB_SPAWNS.defaultValue())));
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
            for (BiomeModifier m : modifiers) m.modify(registries, biome, phase, builder);
        }
        biome.value().getAttributes().set(EnvironmentAttributes.NATURAL_MOB_SPAWNS, builder.getMobSpawnSettings().build());
    }

    public record BiomeInfo() {
        public static final class Builder {
            private final MobSpawnSettingsBuilder mobSpawnSettings;

            public Builder(MobSpawnSettingsBuilder mobSpawnSettings) {
                this.mobSpawnSettings = mobSpawnSettings;
            }

            public MobSpawnSettingsBuilder getMobSpawnSettings() {
                return mobSpawnSettings;
            }
        }
    }
}
