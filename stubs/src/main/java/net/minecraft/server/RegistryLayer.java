// Host stand-in: Minecraft's RegistryLayer (the static registries, then the world registries loaded from data).
package net.minecraft.server;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;

public enum RegistryLayer {
    STATIC, WORLD;

    /** The static layer holds the built-in registries; the world layer is empty until data loads. */
    public static LayeredRegistryAccess<RegistryLayer> createRegistryAccess() {
        return new LayeredRegistryAccess<>(List.of(values()),
                List.of(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY), RegistryAccess.of(Stream.empty())));
    }
}
