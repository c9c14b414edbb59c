package com.soldelio.beast.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

/**
 * All mod items.
 *
 * Currently: one spawn egg per mob, plus the shared creative tab.
 */
public final class ModItems {

    /**
     * Registration order is kept: the creative tab lists eggs in this order and uses the first one
     * as its icon.
     */
    private static final List<Item> SPAWN_EGGS = new ArrayList<>();

    public static final String SPAWN_EGG_SUFFIX = "_spawn_egg";

    /** Shared creative tab. Built once, populated by both spawn eggs and head items. */
    public static CreativeModeTab BEAST_TAB;

    /** Troll spawn egg, kept in a field so it can be referenced directly. */
    public static Item TROLL_SPAWN_EGG;
    public static Item GREMLIN_SPAWN_EGG;

    private ModItems() {}

    public static void register() {
        // Each mob gets a spawn egg item. Item id: jrhbeast:<mob>_spawn_egg.
        TROLL_SPAWN_EGG    = registerSpawnEgg("troll",   ModEntities.TROLL);
        GREMLIN_SPAWN_EGG  = registerSpawnEgg("gremlin", ModEntities.GREMLIN);
        registerSpawnEgg("lizardman",      ModEntities.LIZARDMAN);
        registerSpawnEgg("kobold_green",   ModEntities.KOBOLD_GREEN);
        registerSpawnEgg("kobold_blue",    ModEntities.KOBOLD_BLUE);
        registerSpawnEgg("tengu",          ModEntities.TENGU);
        registerSpawnEgg("whale",          ModEntities.WHALE);
        registerSpawnEgg("thrikreen",      ModEntities.THRIKREEN);
        registerSpawnEgg("harpy",          ModEntities.HARPY);
        registerSpawnEgg("harpy_stone",    ModEntities.HARPY_STONE);
        registerSpawnEgg("alligator",      ModEntities.ALLIGATOR);
        registerSpawnEgg("cyclops",        ModEntities.CYCLOPS);
        registerSpawnEgg("minotaur",       ModEntities.MINOTAUR);
        registerSpawnEgg("treant",         ModEntities.REAPER);
        registerSpawnEgg("giantcrab",      ModEntities.GIANTCRAB);
        registerSpawnEgg("dragon_red",     ModEntities.DRAGON_RED);
        registerSpawnEgg("dragon_green",   ModEntities.DRAGON_GREEN);
        registerSpawnEgg("dragon_blue",    ModEntities.DRAGON_BLUE);
        // Each merfolk entity type gets its own egg, named after its registry path.
        for (EntityType<?> type : ModEntities.MERFOLK) {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            // An entity type with no registry key gets no egg. Otherwise the egg is named after
            // the path, giving "<path>_spawn_egg".
            if (id != null) registerSpawnEgg(id.getPath(), type);
        }

        // The tab is registered after every egg, so the icon's getFirst() finds a non-empty list;
        // an empty list would throw when the icon is built.
        registerCreativeTab();
    }

    private static Item registerSpawnEgg(String mobName, EntityType<?> type) {
        // Spawn egg item id: jrhbeast:<mob_name>_spawn_egg, e.g. troll_spawn_egg.
        // The spawned entity is determined by the ENTITY_DATA component below,
        // not by the item id.
        ResourceKey<Item> key = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("jrhbeast", mobName + SPAWN_EGG_SUFFIX));
        // The properties carry the same key the item is registered under. The empty CompoundTag
        // means the egg adds no extra entity data beyond the type.
        Item egg = Registry.register(BuiltInRegistries.ITEM, key,
            new SpawnEggItem(new Item.Properties()
                .setId(key)
                .component(DataComponents.ENTITY_DATA,
                    TypedEntityData.of(type, new CompoundTag()))));
        // Every egg made here is also added to the tab list, so a new mob needs only one
        // registerSpawnEgg call.
        SPAWN_EGGS.add(egg);
        return egg;
    }

    private static void registerCreativeTab() {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath("jrhbeast", "main"));
        BEAST_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB, key,
            CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.jrhbeast.main"))
                .icon(() -> new ItemStack(SPAWN_EGGS.getFirst()))
                .displayItems((params, output) -> {
                    // Eggs come first, in registration order, followed by the head items.
                    SPAWN_EGGS.forEach(output::accept);
                    ModBlocks.headItems().forEach(output::accept);
                })
                .build());
    }

    /** Read-only view of all registered spawn eggs. */
    public static List<Item> spawnEggs() {
        // This is a live read-only view, so it also shows eggs registered after it was taken.
        return Collections.unmodifiableList(SPAWN_EGGS);
    }
}
