// Host stand-in: Minecraft's Potions (the vanilla potion the mod names).
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Declares only Minecraft's long night vision potion, registered into the built-in registry when
 * the class loads.
 */
public final class Potions {
    public static final Holder<Potion> LONG_NIGHT_VISION = register("long_night_vision",
            new Potion("night_vision", List.of(new MobEffectInstance(MobEffects.NIGHT_VISION, 9600))));

    private Potions() {}

    private static Holder<Potion> register(String name, Potion potion) {
        return ((WritableRegistry<Potion>) BuiltInRegistries.POTION).register(
                ResourceKey.create(Registries.POTION, Identifier.withDefaultNamespace(name)), potion);
    }
}
