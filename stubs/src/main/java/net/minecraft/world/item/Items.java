// Host stand-in: Minecraft's Items (the vanilla items the mod names).
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    /**
     * Sets only the stack size, where Minecraft's tools and armour also carry durability, attack
     * and armour components.
     */
    public static final Item IRON_AXE = register("iron_axe", new Item.Properties().stacksTo(1));
    public static final Item TRIDENT = register("trident", new Item.Properties().stacksTo(1));
    public static final Item NETHERITE_SWORD = register("netherite_sword", new Item.Properties().stacksTo(1));
    public static final Item NETHERITE_HELMET = register("netherite_helmet", new Item.Properties().stacksTo(1));
    public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", new Item.Properties().stacksTo(1));
    public static final Item NETHERITE_LEGGINGS = register("netherite_leggings", new Item.Properties().stacksTo(1));
    public static final Item NETHERITE_BOOTS = register("netherite_boots", new Item.Properties().stacksTo(1));
    public static final Item GOLDEN_CARROT = register("golden_carrot", new Item.Properties());
    public static final Item POTION = register("potion", new Item.Properties().stacksTo(1));
    public static final Item FIRE_CHARGE = register("fire_charge", new Item.Properties());

    private Items() {}

    private static Item register(String name, Item.Properties properties) {
        return register(name, Item::new, properties);
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }
}
