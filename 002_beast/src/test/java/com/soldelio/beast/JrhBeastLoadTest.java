/*
 * Loads the mods as a dedicated server would, then checks what landed in the registries. It counts
 * the entity types, blocks, items and sound events in the jrhbeast namespace. It also checks
 * default attributes for the entity types, skull acceptance for the blocks, and the contents and
 * order of the creative tab.
 */
package com.soldelio.beast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.beast.registry.ModBlocks;
import com.soldelio.beast.registry.ModItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

/** Job 1: the common set-up, through JrhBeast as the host's loader builds it. */
class JrhBeastLoadTest {

    /**
     * Counts the registry ids whose namespace is jrhbeast.
     */
    private static long ours(net.minecraft.core.Registry<?> registry) {
        return registry.listElementIds().filter(k -> k.identifier().getNamespace().equals("jrhbeast")).count();
    }

    @Test
    void theLoaderBuildsJrhBeastAndEveryRegistrationLands() throws Exception {
        // Every count below reads registries that this load fills, so it must come first.
        ModLoader.loadMods(Dist.DEDICATED_SERVER);

        assertEquals(26, ours(BuiltInRegistries.ENTITY_TYPE));
        for (EntityType<?> t : BuiltInRegistries.ENTITY_TYPE) {
            String id = String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(t));
            // dragon_breath and dragon_part are left out; every other jrhbeast entity type must
            // carry default attributes.
            if (id.startsWith("jrhbeast:") && !id.equals("jrhbeast:dragon_breath") && !id.equals("jrhbeast:dragon_part")) {
                assertTrue(DefaultAttributes.hasSupplier(t), id + " has attributes");
            }
        }
        assertEquals(6, ours(BuiltInRegistries.BLOCK));
        ModBlocks.all().forEach(b -> assertTrue(BlockEntityTypes.SKULL.isValid(b.defaultBlockState()), b + " accepted by the skull"));
        assertEquals(27, ours(BuiltInRegistries.ITEM));
        // Five sound events, the five minotaur sounds that ModSounds registers.
        assertEquals(5, ours(BuiltInRegistries.SOUND_EVENT));

        CreativeModeTab tab = ModItems.BEAST_TAB;
        // The tab's display items are read only after buildContents has filled them with these
        // parameters.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET, true, VanillaRegistries.createWorldLookup()));
        List<String> inTab = tab.getDisplayItems().stream().map(ItemStack::getItem).map(String::valueOf).toList();
        assertEquals(27, inTab.size());
        // The 27 entries split as 24 spawn eggs followed by 3 dragon heads, in that order.
        assertTrue(inTab.subList(0, 24).stream().allMatch(id -> id.endsWith("_spawn_egg")), "eggs first");
        assertTrue(inTab.subList(24, 27).stream().allMatch(id -> id.endsWith("_dragon_head")), "then heads");
    }
}
