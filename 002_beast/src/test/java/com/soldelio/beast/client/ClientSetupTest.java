/*
 * Builds the client's entity renderers once while capturing what that prints, and makes a plains
 * ServerLevel to create entities in. The tests render one frame per entity and read the
 * description lines that come back. Every jrhbeast type must draw its own texture or its special
 * case. The reaper must look different dormant and awake. Only the six dragon head blocks may have
 * a skin.
 */
package com.soldelio.beast.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.beast.entity.ReaperEntity;
import com.soldelio.beast.registry.ModBlocks;
import com.soldelio.beast.registry.ModEntities;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 13 and 14: the client set-up as the client launcher runs it, the dormant reaper, the head skins. */
class ClientSetupTest {
    private static Map<EntityType<?>, EntityRenderer<?, ?>> renderers;
    private static String startup;
    private static ServerLevel level;

    @BeforeAll
    static void launchTheClient() throws Exception {
        // System.out is swapped for a buffer so the startup line can be counted, and restored in
        // finally so a failed renderer build does not leave output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            renderers = Main.createEntityRenderers();
        } finally {
            System.setOut(out);
        }
        startup = printed.toString();
        RegistryAccess access = VanillaRegistries.createWorldLookup();
        level = new ServerLevel(access, access.lookupOrThrow(Registries.BIOME).getOrThrow(Biomes.PLAINS));
    }

    private static List<String> frame(EntityType<?> type, net.minecraft.world.entity.Entity entity) {
        return Main.frame(renderers.get(type), entity);
    }

    @Test
    void everyTypeGetsItsRendererAndSheetFromJrhBeastClientAndArmedOnesShowWhatTheyHold() {
        Map<String, String> held = Map.of("minotaur", "minecraft:iron_axe", "merfolk_male_guard", "minecraft:trident",
                "merfolk_female_guard", "minecraft:trident");
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is
        // exactly the number of startup lines, and it must be 1.
        assertEquals(1, startup.split("\\[jrhbeast] JRH Beast Fantasy", -1).length - 1, "one startup line: " + startup);
        int ours = 0;
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            if (!id.getNamespace().equals("jrhbeast")) continue;
            ours++;
            String drawn = String.join("; ", frame(type, type.create(level, EntitySpawnReason.COMMAND)));
            // dragon_breath draws as a fire charge item and dragon_part draws nothing; every other
            // type draws the texture named after its path.
            String expected = switch (id.getPath()) {
                case "dragon_breath" -> "item minecraft:fire_charge";
                case "dragon_part" -> "nothing drawn";
                default -> "texture jrhbeast:textures/entity/" + id.getPath() + ".png";
            };
            assertTrue(drawn.startsWith(expected), id + " drew " + drawn);
            // Among the kobolds, only kobold_blue may draw a head/crest part, and it must.
            if (id.getPath().startsWith("kobold")) assertEquals(id.getPath().equals("kobold_blue"), drawn.contains("head/crest"), drawn);
            if (held.containsKey(id.getPath())) {
                assertTrue(drawn.endsWith("; item " + held.get(id.getPath()) + " in right hand"), id + " drew " + drawn);
            }
        }
        // 26, the same entity type count the load test expects.
        assertEquals(26, ours);
    }

    @Test
    void aDormantReaperIsABareTreeAndAnAwakeOneShowsEveryPart() {
        ReaperEntity reaper = ModEntities.REAPER.create(level, EntitySpawnReason.COMMAND);
        String dormant = frame(ModEntities.REAPER, reaper).getFirst();
        assertTrue(dormant.contains("body/canopy") && !dormant.contains("head") && !dormant.contains("arm"), dormant);

        ServerPlayer player = new ServerPlayer(level, "Dev");
        // Places the player at x=2, near the reaper at its default origin, so that the single
        // aiStep that follows should wake it.
        player.snapTo(2, 0, 0, 0, 0);
        level.addFreshEntity(player);
        reaper.aiStep();
        String awake = frame(ModEntities.REAPER, reaper).getFirst();
        for (String part : ReaperModel.rigSpec().partNames()) {
            // The part name must sit between a [, space or / and a , or ], so a short name cannot
            // match inside a longer one.
            assertTrue(awake.matches(".*[\\[ /]" + part + "[,\\]].*"), part + " drawn awake: " + awake);
        }
    }

    @Test
    void eachDragonHeadHasItsColourAndNoOtherBlockHasASkin() {
        Map<Block, String> heads = Map.of(ModBlocks.RED_DRAGON_HEAD, "red", ModBlocks.RED_DRAGON_WALL_HEAD, "red",
                ModBlocks.GREEN_DRAGON_HEAD, "green", ModBlocks.GREEN_DRAGON_WALL_HEAD, "green",
                ModBlocks.BLUE_DRAGON_HEAD, "blue", ModBlocks.BLUE_DRAGON_WALL_HEAD, "blue");
        // Walks every registered block, not only the heads, so a skin on any other block fails the
        // test.
        for (Block block : BuiltInRegistries.BLOCK) {
            String colour = heads.get(block);
            Identifier skin = DragonHeadSkins.forBlock(block);
            if (colour == null) {
                assertNull(skin, block + " has no skin");
            } else {
                assertEquals("jrhbeast:textures/entity/dragon_head_" + colour + ".png", String.valueOf(skin));
            }
        }
    }
}
