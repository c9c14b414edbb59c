/*
 * Registers one spawn egg item per creature type under the "jrhbeast" namespace, then a creative
 * tab that lists those eggs followed by the items from ModBlocks.headItems(). register() must run
 * once before any of the public egg or tab fields are read. Each registered egg is appended to a
 * shared list, and that list later supplies the tab's icon, the tab's contents and the read-only
 * view returned by spawnEggs().
 */
package com.soldelio.beast.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.TypedEntityData;

public final class ModItems {

    /**
     * Filled only by registerSpawnEgg, in call order, so the troll egg is always the first entry
     * once register() has run.
     */
    private static final List<Item> SPAWN_EGGS = new ArrayList<>();
    public static final String SPAWN_EGG_SUFFIX = "_spawn_egg";
    /**
     * These public fields stay null until register() assigns them. Only the troll and gremlin eggs
     * keep a named field, and the other eggs can be reached only through spawnEggs().
     */
    public static CreativeModeTab BEAST_TAB;
    public static Item TROLL_SPAWN_EGG;
    public static Item GREMLIN_SPAWN_EGG;

    private ModItems() {}

    public static void register() {
        TROLL_SPAWN_EGG = registerSpawnEgg("troll", ModEntities.TROLL);
        GREMLIN_SPAWN_EGG = registerSpawnEgg("gremlin", ModEntities.GREMLIN);
        registerSpawnEgg("lizardman", ModEntities.LIZARDMAN);
        registerSpawnEgg("kobold_green", ModEntities.KOBOLD_GREEN);
        registerSpawnEgg("kobold_blue", ModEntities.KOBOLD_BLUE);
        registerSpawnEgg("tengu", ModEntities.TENGU);
        registerSpawnEgg("whale", ModEntities.WHALE);
        registerSpawnEgg("thrikreen", ModEntities.THRIKREEN);
        registerSpawnEgg("harpy", ModEntities.HARPY);
        registerSpawnEgg("harpy_stone", ModEntities.HARPY_STONE);
        registerSpawnEgg("alligator", ModEntities.ALLIGATOR);
        registerSpawnEgg("cyclops", ModEntities.CYCLOPS);
        registerSpawnEgg("minotaur", ModEntities.MINOTAUR);
        registerSpawnEgg("treant", ModEntities.REAPER);
        registerSpawnEgg("giantcrab", ModEntities.GIANTCRAB);
        registerSpawnEgg("dragon_red", ModEntities.DRAGON_RED);
        registerSpawnEgg("dragon_green", ModEntities.DRAGON_GREEN);
        registerSpawnEgg("dragon_blue", ModEntities.DRAGON_BLUE);

        // Merfolk species: one egg per registered merfolk EntityType, named
        // after the entity's registry path.
        for (EntityType<?> type : ModEntities.MERFOLK) {
            // A merfolk type with no registry key is skipped rather than given an egg named from a
            // null path.
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            if (id != null) {
                registerSpawnEgg(id.getPath(), type);
            }
        }

        // The tab is built after every egg exists, so its icon and item list read a fully filled
        // SPAWN_EGGS.
        registerCreativeTab();
    }

    /**
     * Derives the egg item id from the creature's path ("troll_spawn_egg"),
     * so a new creature is a one-line {@code registerSpawnEgg("name", TYPE)} call.
     */
    private static Item registerSpawnEgg(String creaturePath, EntityType<?> type) {
        // For example, "kobold_blue" becomes the item id jrhbeast:kobold_blue_spawn_egg.
        ResourceKey<Item> eggKey = ResourceKey.create(Registries.ITEM,
                Identifier.fromNamespaceAndPath("jrhbeast", creaturePath + SPAWN_EGG_SUFFIX));

        // The same key is set on the properties and passed to Registry.register. The ENTITY_DATA
        // component, with an empty tag, ties the egg to the given entity type.
        Item egg = Registry.register(BuiltInRegistries.ITEM, eggKey,
                new SpawnEggItem(new Item.Properties().setId(eggKey)
                        .component(DataComponents.ENTITY_DATA,
                                TypedEntityData.of(type, new CompoundTag()))));

        SPAWN_EGGS.add(egg);
        return egg;
    }

    private static void registerCreativeTab() {
        ResourceKey<CreativeModeTab> tabKey = ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.fromNamespaceAndPath("jrhbeast", "main"));

        BEAST_TAB = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKey,
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.jrhbeast.main"))
                        .icon(() -> new ItemStack(SPAWN_EGGS.getFirst()))
                        .displayItems((params, output) -> {
                            // Eggs are listed first in registration order, followed by the head
                            // items.
                            SPAWN_EGGS.forEach(output::accept);
                            ModBlocks.headItems().forEach(output::accept);
                        })
                        .build());
    }

    /** Unmodifiable view of every registered spawn egg, in registration order. */
    public static List<Item> spawnEggs() {
        // Callers cannot modify the list, but the view still shows eggs registered after it was
        // obtained.
        return Collections.unmodifiableList(SPAWN_EGGS);
    }
}
