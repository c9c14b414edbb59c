// Host stand-in: NeoForge's DataPackRegistriesHooks (the data-pack registries: vanilla's world registries, then NeoForge's biome modifiers).
package net.neoforged.neoforge.registries;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryDataLoader;
import net.neoforged.neoforge.common.world.BiomeModifier;

public final class DataPackRegistriesHooks {
    private static final List<RegistryDataLoader.RegistryData<?>> DATA_PACK_REGISTRIES = Stream.concat(RegistryDataLoader.WORLD_REGISTRIES.stream(),
            Stream.of(new RegistryDataLoader.RegistryData<BiomeModifier>(NeoForgeRegistries.Keys.BIOME_MODIFIERS, (json, lookups) -> {
                // The modifier's "type" picks the codec that reads the rest of the object.
                String type = RegistryDataLoader.field(json, "type").getAsString();
                return NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getOptional(Identifier.parse(type))
                        .orElseThrow(() -> new IllegalStateException("unknown biome modifier type " + type)).decode(json);
            }))).toList();

    private DataPackRegistriesHooks() {}

    public static List<RegistryDataLoader.RegistryData<?>> getDataPackRegistries() {
        return DATA_PACK_REGISTRIES;
    }
}
