// Host stand-in: Minecraft's MobEffects (the vanilla effects the mod names).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Declares just two of Minecraft's effects, each registered into the built-in registry when the
 * class loads.
 */
public final class MobEffects {
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision");
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing");

    private MobEffects() {}

    private static Holder<MobEffect> register(String name) {
        return ((WritableRegistry<MobEffect>) BuiltInRegistries.MOB_EFFECT).register(
                ResourceKey.create(Registries.MOB_EFFECT, Identifier.withDefaultNamespace(name)),
                new MobEffect("effect.minecraft." + name));
    }
}
