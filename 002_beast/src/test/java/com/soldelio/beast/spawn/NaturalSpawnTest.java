/*
 * Starts one server on a forest world, places a merfolk village at 200, 200 and loads the chunks
 * around it. The spawn gates are then asked directly whether mobs may appear inside the village,
 * inside its margin, or in the open. Mobs built by at are never added to the level. Only the
 * spawner test ticks the level, so only it sees mobs spawned by the server itself. The refusal
 * counters in SettlementExclusion are static, so the first test reads them on entry and checks the
 * difference.
 */
package com.soldelio.beast.spawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.beast.entity.MinotaurEntity;
import com.soldelio.beast.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.event.EventHooks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 2 and 3 and the spawn rules of job 12, on the server stand-in's world with a merfolk village start at x, z 200. */
class NaturalSpawnTest {

    private static ServerLevel level;
    /**
     * Kept so the spawner test can grow the village box by the exclusion margin.
     */
    private static BoundingBox village;

    @BeforeAll
    static void start() throws Exception {
        MinecraftServer server = MinecraftServer.start(Dist.DEDICATED_SERVER, "minecraft:forest");
        level = server.level();
        village = server.placeStructure(Identifier.parse("jrhbeast:merfolk_village"), 200, 200).getBoundingBox();
        level.loadChunksAround(new BlockPos(204, 64, 204), ServerLevel.VIEW_DISTANCE);
    }

    /**
     * Centres the mob on block x, y, z without adding it to the level. NATURAL is only its
     * creation reason; each check passes its own reason.
     */
    private static <T extends Mob> T at(EntityType<T> type, int x, int y, int z) {
        T mob = type.create(level, EntitySpawnReason.NATURAL);
        mob.snapTo(x + 0.5, y, z + 0.5, 0, 0);
        return mob;
    }

    @Test
    void wildSpawnsAreRefusedInsideASettlementOnlyWhenNaturalOrAtChunkGeneration() {
        // Counters may already hold refusals from other tests. A kind with no entry yet counts as
        // 0.
        int refused = SettlementExclusion.REFUSED.get();
        int byKind = SettlementExclusion.REFUSED_BY_KIND.containsKey("merfolk_village")
                ? SettlementExclusion.REFUSED_BY_KIND.get("merfolk_village").get() : 0;
        // Of the seven calls, three are refused: the natural zombie at 207, the natural alligator
        // in the margin at 240, and the chunk-generation zombie at 207. Both counters therefore
        // rise by exactly 3.
        assertFalse(EventHooks.finalizeMobSpawn(at(EntityType.ZOMBIE, 207, 64, 207), level, EntitySpawnReason.NATURAL));
        assertFalse(EventHooks.finalizeMobSpawn(at(ModEntities.ALLIGATOR, 240, 64, 240), level, EntitySpawnReason.NATURAL),
                "a predator within the margin");
        assertTrue(EventHooks.finalizeMobSpawn(at(EntityType.ZOMBIE, 207, 64, 207), level, EntitySpawnReason.COMMAND));
        assertTrue(EventHooks.finalizeMobSpawn(at(ModEntities.TENGU, 207, 64, 207), level, EntitySpawnReason.NATURAL),
                "not wild");
        assertTrue(EventHooks.finalizeMobSpawn(at(EntityType.ZOMBIE, 300, 64, 300), level, EntitySpawnReason.NATURAL));
        assertFalse(EventHooks.finalizeMobSpawn(at(EntityType.ZOMBIE, 207, 64, 207), level, EntitySpawnReason.CHUNK_GENERATION));
        assertTrue(EventHooks.finalizeMobSpawn(at(EntityType.ZOMBIE, 240, 64, 240), level, EntitySpawnReason.CHUNK_GENERATION),
                "a generating chunk is asked alone, with no margin");
        assertEquals(refused + 3, SettlementExclusion.REFUSED.get());
        assertEquals(byKind + 3, SettlementExclusion.REFUSED_BY_KIND.get("merfolk_village").get());
    }

    @Test
    void minotaursSpawnNaturallyOnlyBelowY45AndOutsideSettlements() {
        // y 44 passes and MINOTAUR_MAX_SPAWN_Y itself fails, so the natural limit is exclusive. A
        // spawn-egg use at y 64 is not held to it.
        assertTrue(at(ModEntities.MINOTAUR, 100, 44, 100).checkSpawnRules(level, EntitySpawnReason.NATURAL));
        assertFalse(at(ModEntities.MINOTAUR, 100, MinotaurEntity.MINOTAUR_MAX_SPAWN_Y, 100).checkSpawnRules(level, EntitySpawnReason.NATURAL));
        assertTrue(at(ModEntities.MINOTAUR, 100, 64, 100).checkSpawnRules(level, EntitySpawnReason.SPAWN_ITEM_USE));
        // Inside the settlement, even a natural spawn below the limit is refused.
        assertFalse(at(ModEntities.MINOTAUR, 207, 40, 207).checkSpawnRules(level, EntitySpawnReason.NATURAL));
        assertTrue(at(ModEntities.MINOTAUR, 240, 40, 240).checkSpawnRules(level, EntitySpawnReason.CHUNK_GENERATION),
                "a generating chunk is asked alone, as refuse asks it");
    }

    @Test
    void theKoboldRuleAsRegisteredKeepsKoboldsOutOfSettlements() {
        // Going through SpawnPlacements tests the rule registered for each kobold type, not a
        // method called by hand.
        assertTrue(SpawnPlacements.checkSpawnRules(ModEntities.KOBOLD_GREEN, level, EntitySpawnReason.NATURAL, new BlockPos(100, 64, 100), level.getRandom()));
        assertFalse(SpawnPlacements.checkSpawnRules(ModEntities.KOBOLD_BLUE, level, EntitySpawnReason.NATURAL, new BlockPos(207, 64, 207), level.getRandom()));
    }

    @Test
    void groundMobsSpawnOnTheGroundAndAmphibiousOnesOnGroundOrInWater() {
        BlockPos ground = new BlockPos(100, 64, 100);
        BlockPos water = new BlockPos(120, 64, 120);
        level.setBlock(water, Blocks.WATER.defaultBlockState(), 3);
        assertTrue(SpawnPlacements.isSpawnPositionOk(ModEntities.MINOTAUR, level, ground));
        assertFalse(SpawnPlacements.isSpawnPositionOk(ModEntities.MINOTAUR, level, new BlockPos(100, 80, 100)), "in mid-air");
        assertTrue(SpawnPlacements.isSpawnPositionOk(ModEntities.ALLIGATOR, level, ground));
        assertTrue(SpawnPlacements.isSpawnPositionOk(ModEntities.ALLIGATOR, level, water));
    }

    @Test
    void theSpawnerFillsTheWildButNotTheVillage() {
        // The first player moves to 50 blocks north of the village start, so the server spawns
        // both near and inside the village zone.
        level.players().getFirst().snapTo(207.5, 64, 150.5, 0, 0);
        for (int i = 0; i < 100; i++) level.tick();
        // Every monster present after 100 ticks must lie outside the box grown by MARGIN. At least
        // one must exist, so the check is not empty.
        BoundingBox zone = village.inflatedBy(SettlementExclusion.MARGIN);
        long wild = 0;
        for (Entity e : level.getAllEntities()) {
            if (e.getType().getCategory() != MobCategory.MONSTER) continue;
            assertFalse(zone.isInside(e.blockPosition()), e + " inside the village zone");
            wild++;
        }
        assertTrue(wild > 0, "monsters spawned outside");
    }
}
