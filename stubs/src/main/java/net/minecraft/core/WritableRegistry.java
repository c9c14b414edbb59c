// Host stand-in: Minecraft's WritableRegistry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface WritableRegistry<T> extends Registry<T> {
    /**
     * Takes no RegistrationInfo, unlike Minecraft's.
     */
    Holder.Reference<T> register(ResourceKey<T> key, T value);
}
