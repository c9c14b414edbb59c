// Host stand-in: Minecraft's Enchantments (keys, and the plain data the host's registry access holds).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = key("protection");
    public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");

    private Enchantments() {}

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
    }

    /** The vanilla enchantments as a fresh, frozen registry. */
    public static Registry<Enchantment> bootstrap() {
        MappedRegistry<Enchantment> r = new MappedRegistry<>(Registries.ENCHANTMENT);
        r.register(PROTECTION, new Enchantment("enchantment.minecraft.protection", 4));
        r.register(SHARPNESS, new Enchantment("enchantment.minecraft.sharpness", 5));
        return r.freeze();
    }
}
