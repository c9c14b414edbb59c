// Host stand-in: Minecraft's LayeredRegistryAccess (registries in layers, each loaded on top of the ones before).
package net.minecraft.core;

import java.util.List;

public record LayeredRegistryAccess<T>(List<T> keys, List<RegistryAccess.Frozen> layers) {
    public RegistryAccess.Frozen getLayer(T layer) {
        return layers.get(keys.indexOf(layer));
    }

    /** What loading the given layer sees: every layer before it. */
    public RegistryAccess.Frozen getAccessForLoading(T layer) {
        return RegistryAccess.of(layers.subList(0, keys.indexOf(layer)).stream().flatMap(RegistryAccess::registries));
    }
}
