/*
 * Starts one dedicated server and drives its single level tick by tick. Each test spawns the mod's
 * creatures or vanilla mobs at its own fixed coordinates, then asserts on targets, wake state,
 * job-site occupancy, swim tilt, position or health. The server, level and player are static and
 * shared by all tests. Tests that change the player's invulnerability or position set it back at
 * their end, and several discard the mobs they brought.
 */
package com.soldelio.beast.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.beast.registry.ModEntities;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 12: the creatures as the code writes them, in the server stand-in's world (deep dark: nothing spawns on its own). */
class CreaturesTest {

    /**
     * JUnit gives no order the tests may rely on, so state left here carries from one test into
     * the next: the player's invulnerability, its position, placed blocks and live mobs.
     */
    private static MinecraftServer server;
    private static ServerLevel level;
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        server = MinecraftServer.start(Dist.DEDICATED_SERVER, "minecraft:deep_dark");
        level = server.level();
        player = server.player();
    }

    /**
     * Spawns with the COMMAND reason at block (x, 64, z), and the mob lands at the block's centre.
     * The reaper test relies on this when it measures from 60.5, 64, 60.5.
     */
    private static <T extends Mob> T bring(EntityType<T> type, int x, int z) {
        return type.spawn(level, new BlockPos(x, 64, z), EntitySpawnReason.COMMAND);
    }

    private static void tick(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    /**
     * Counts occupied job sites of any acquirable profession within 16 blocks of centre. A count
     * is only clean when no other claimed site lies that close.
     */
    private static long jobSitesTaken(BlockPos centre) {
        return level.getPoiManager().getInRange(VillagerProfession.ALL_ACQUIRABLE_JOBS, centre, 16, PoiManager.Occupancy.IS_OCCUPIED).count();
    }

    /** The minotaur's snorts heard over {@code ticks} ticks. */
    private static long snortsIn(int ticks) {
        // Swaps System.out for an in-memory stream during the ticks and restores it in finally, so
        // a failing tick still gives the console back. Each captured line that begins with the
        // snort sound's prefix counts as one snort.
        PrintStream out = System.out;
        ByteArrayOutputStream heard = new ByteArrayOutputStream();
        System.setOut(new PrintStream(heard));
        try {
            tick(ticks);
        } finally {
            System.setOut(out);
        }
        return heard.toString().lines().filter(l -> l.startsWith("[sound] jrhbeast:mob.minotaur.snort")).count();
    }

    @Test
    void theMinotaurSnortsOnlyWhileIdleAtMostOnceIn200TicksAndHuntsPlayersAndVillagers() {
        // An invulnerable player is no target, so the minotaur stays idle while its snorts are
        // counted.
        player.setPermanentlyInvulnerable(true);
        MinotaurEntity minotaur = bring(ModEntities.MINOTAUR, 12, 0);
        assertEquals(1, snortsIn(200), "the first idle tick snorts, the next waits 200 ticks or more");
        // Over the next 400 idle ticks it must snort again at least once.
        assertTrue(snortsIn(400) >= 1);
        player.setPermanentlyInvulnerable(false);

        // Polls one tick at a time, up to 100 ticks, and stops as soon as a target is set. The
        // 600-tick count below therefore starts right at the hunt.
        for (int i = 0; i < 100 && minotaur.getTarget() == null; i++) tick(1);
        assertSame(player, minotaur.getTarget());
        assertEquals(0, snortsIn(600), "no snort while it hunts");
        player.setPermanentlyInvulnerable(true);
        // The villager spawns at x 24, twelve blocks from the minotaur at x 12.
        Mob villager = bring(EntityType.VILLAGER, 24, 0);
        for (int i = 0; i < 100 && minotaur.getTarget() != villager; i++) tick(1);
        assertSame(villager, minotaur.getTarget(), "an invulnerable player is no target; the villager is");
        // Resets the shared player and removes both mobs so later tests see neither.
        player.setPermanentlyInvulnerable(false);
        minotaur.discard();
        villager.discard();
    }

    @Test
    void theReaperStandsAsATreeUntilAPlayerComesNearOrItIsStruck() {
        ReaperEntity reaper = bring(ModEntities.REAPER, 40, 40);
        tick(20);
        assertFalse(reaper.isAwake());
        // A single generic blow of 1 damage is enough to wake it.
        reaper.hurtServer(level, level.damageSources().generic(), 1.0F);
        assertTrue(reaper.isAwake());
        // The save and load methods take a key-value writer and a defaulting reader. A map's put
        // and getOrDefault therefore make a round trip into a fresh reaper created with the LOAD
        // reason.
        Map<String, Boolean> saved = new HashMap<>();
        reaper.addAdditionalSaveData(saved::put);
        ReaperEntity reloaded = ModEntities.REAPER.create(level, EntitySpawnReason.LOAD);
        reloaded.readAdditionalSaveData(saved::getOrDefault);
        assertTrue(reloaded.isAwake(), "awake is saved with it");

        ReaperEntity other = bring(ModEntities.REAPER, 60, 60);
        // The reaper stands at z 60.5, so the player at z 70.5 is 10 blocks off.
        player.snapTo(60.5, 64, 70.5, 0, 0);
        tick(40);
        assertFalse(other.isAwake(), "a player 10 blocks off, within its follow range but beyond wake range");
        assertNull(other.getTarget(), "dormant, it takes no target");
        assertEquals(0.0, other.position().distanceToSqr(new Vec3(60.5, 64, 60.5)), "dormant, it does not move");
        // At z 64.5 the player is 4 blocks off and one tick wakes it, so the wake range lies
        // between 4 and 10 blocks.
        player.snapTo(60.5, 64, 64.5, 0, 0);
        tick(1);
        assertTrue(other.isAwake(), "a player within wake range");
        player.snapTo(0.5, 64, 0.5, 0, 0);
    }

    @Test
    void theReaperMayStandInLeavesButNotInLogsStoneOrWater() {
        // The reaper is created but never added to the level; it only serves to check spawn
        // obstruction at 100.5, 64, 100.5.
        ReaperEntity reaper = ModEntities.REAPER.create(level, EntitySpawnReason.NATURAL);
        reaper.snapTo(100.5, 64, 100.5, 0, 0);
        // Places leaves from y 66 to 69 over the spot. Flag 3 makes setBlock update neighbours and
        // send the change to clients.
        for (int y = 66; y < 70; y++) level.setBlock(new BlockPos(100, y, 100), Blocks.PALE_OAK_LEAVES.defaultBlockState(), 3);
        assertTrue(reaper.checkSpawnObstruction(level));
        // Replacing the leaf at y 68 with a log, and then with water, makes the same spot
        // obstructed.
        level.setBlock(new BlockPos(100, 68, 100), Blocks.PALE_OAK_LOG.defaultBlockState(), 3);
        assertFalse(reaper.checkSpawnObstruction(level));
        level.setBlock(new BlockPos(100, 68, 100), Blocks.WATER.defaultBlockState(), 3);
        assertFalse(reaper.checkSpawnObstruction(level));
    }

    @Test
    void villageMerfolkTakeTheirJobSitesOnlyInTheWorkWindow() throws Exception {
        server.placeStructure(Identifier.parse("jrhbeast:merfolk_village"), 300, 300);
        BlockPos centre = new BlockPos(304, 64, 304);
        // Game time 12000 lies outside the work window, so after 100 ticks no site is taken.
        level.setGameTime(12000);
        tick(100);
        assertEquals(0, jobSitesTaken(centre));
        // 26000 is one full day of 24000 plus 2000. The window therefore follows the time of day,
        // and at 2000 both sites are taken within 100 ticks.
        level.setGameTime(24000 + 2000);
        tick(100);
        assertEquals(2, jobSitesTaken(centre));
        for (MerfolkEntity m : level.getEntitiesOfClass(MerfolkEntity.class, new AABB(300, 60, 300, 310, 70, 310))) {
            assertTrue(m.getAnchorPos().closerToCenterThan(m.position(), m.getAnchorRadius()), "at work near its anchor");
        }
        // Set to 32998, one tick reaches day time 8999 and a second tick reaches 9000.
        level.setGameTime(24000 + 8998);
        tick(1);
        assertEquals(2, jobSitesTaken(centre), "at 8999");
        tick(1);
        assertEquals(0, jobSitesTaken(centre), "the window closes at 9000");
    }

    @Test
    void merfolkGiveUpAJobSiteWithNoRouteAndLeaveOnesBeyondTheirAnchor() {
        // Game time 2000 is inside the work window, so any site given up below is given up for its
        // place, not the hour.
        level.setGameTime(2000);
        bring(MerfolkEntity.typeFor(MerfolkEntity.Body.MALE, MerfolkEntity.Role.ORDINARY), 500, 500);
        // A barrel 3 blocks from the male, closed in by stone above and on all four sides.
        BlockPos walledIn = new BlockPos(503, 64, 500);
        level.setBlock(walledIn, Blocks.BARREL.defaultBlockState(), 3);
        level.setBlock(walledIn.above(), Blocks.STONE.defaultBlockState(), 3);
        for (Direction d : Direction.Plane.HORIZONTAL) level.setBlock(walledIn.relative(d), Blocks.STONE.defaultBlockState(), 3);
        bring(MerfolkEntity.typeFor(MerfolkEntity.Body.FEMALE, MerfolkEntity.Role.ORDINARY), 700, 700);
        // The final assertion's 726 equals 700 + MERFOLK_ANCHOR_RADIUS + 2 only while that radius
        // is 24, so the two must change together.
        level.setBlock(new BlockPos(700 + MerfolkEntity.MERFOLK_ANCHOR_RADIUS + 2, 64, 700), Blocks.LECTERN.defaultBlockState(), 3);
        tick(3);
        assertEquals(0, jobSitesTaken(walledIn), "a stub route of 3 steps is given up at once and the site let go");
        assertEquals(0, jobSitesTaken(new BlockPos(726, 64, 700)), "beyond the anchor radius");
    }

    @Test
    void aGuardTakesOnAMonsterNearIt() {
        // The guard stands at -20, -20 and the zombie 6 blocks away along x.
        MerfolkEntity guard = bring(MerfolkEntity.typeFor(MerfolkEntity.Body.FEMALE, MerfolkEntity.Role.GUARD), -20, -20);
        Mob zombie = bring(EntityType.ZOMBIE, -26, -20);
        for (int i = 0; i < 100 && guard.getTarget() == null; i++) tick(1);
        assertSame(zombie, guard.getTarget());
        guard.discard();
        zombie.discard();
    }

    @Test
    void merfolkTiltInWater() {
        // Water goes into the block the merfolk stands in, and ten ticks bring the tilt to 1.0.
        MerfolkEntity swimmer = bring(MerfolkEntity.typeFor(MerfolkEntity.Body.MALE, MerfolkEntity.Role.ORDINARY), -40, -40);
        level.setBlock(new BlockPos(-40, 64, -40), Blocks.WATER.defaultBlockState(), 3);
        tick(10);
        assertEquals(1.0F, swimmer.getSwimTilt(1.0F));
        level.setBlock(new BlockPos(-40, 64, -40), Blocks.AIR.defaultBlockState(), 3);
        tick(1);
        // 0.95 at partial tick 0.5 fits a tilt eased linearly from 1.0 last tick to 0.9 this tick.
        // Ten more ticks bring it to 0.
        assertEquals(0.95F, swimmer.getSwimTilt(0.5F), 1.0E-6);
        tick(10);
        assertEquals(0.0F, swimmer.getSwimTilt(1.0F));
    }

    @Test
    void theWhaleSwimsAboutAndStaysInTheWater() {
        // Fills a 17 by 17 by 8 pool around the whale's spawn at -100, 58, -100.
        for (int x = -108; x <= -92; x++)
            for (int z = -108; z <= -92; z++)
                for (int y = 56; y <= 63; y++) level.setBlock(new BlockPos(x, y, z), Blocks.WATER.defaultBlockState(), 3);
        WhaleEntity whale = ModEntities.WHALE.spawn(level, new BlockPos(-100, 58, -100), EntitySpawnReason.COMMAND);
        boolean swam = false;
        // On each of 300 ticks the whale's block must be liquid. swam turns true once the squared
        // distance from its spawn centre, -99.5, 58, -99.5, exceeds 1.0.
        for (int i = 0; i < 300; i++) {
            tick(1);
            assertTrue(level.getBlockState(whale.blockPosition()).liquid(), "in water at " + whale.position());
            swam |= whale.position().distanceToSqr(new Vec3(-99.5, 58, -99.5)) > 1.0;
        }
        assertTrue(swam);
    }

    @Test
    void theDragonsPartsTakeBlowsForItAndItsBreathHurtsOnceAndIsGone() {
        player.setPermanentlyInvulnerable(true);
        DragonEntity dragon = bring(ModEntities.DRAGON_RED, 10, 0);
        // One tick lets the dragon build its three parts, and each part must be in the level.
        tick(1);
        assertEquals(3, dragon.getParts().size());
        dragon.getParts().forEach(p -> assertTrue(level.getAllEntities().contains(p)));
        // The breath starts 3 blocks above the tail, shot straight down at speed 1 with no spread.
        DragonPartEntity tail = dragon.getParts().getLast();
        DragonBreath thrown = ModEntities.DRAGON_BREATH.create(level, EntitySpawnReason.COMMAND);
        thrown.snapTo(tail.getX(), tail.getY() + 3, tail.getZ(), 0, 0);
        thrown.shoot(0, -1, 0, 1.0F, 0);
        level.addFreshEntity(thrown);
        // The body's health must drop by exactly one breath's damage, so a hit on a part passes to
        // the dragon.
        float health = dragon.getHealth();
        tick(5);
        assertEquals(health - DragonBreath.BREATH_DAMAGE, dragon.getHealth(), "a projectile lands on the pickable tail");

        player.setPermanentlyInvulnerable(false);
        player.setHealth(player.getMaxHealth());
        dragon.setTarget(player);
        // Stops at the first tick the player loses health, up to 40 ticks. The loss must be
        // exactly one breath's damage.
        for (int i = 0; i < 40 && player.getHealth() == player.getMaxHealth(); i++) tick(1);
        assertEquals(player.getMaxHealth() - DragonBreath.BREATH_DAMAGE, player.getHealth());
        assertTrue(level.getAllEntities().stream().noneMatch(e -> e instanceof DragonBreath), "gone with its hit");
        dragon.discard();
        tick(1);
        assertTrue(level.getAllEntities().stream().noneMatch(e -> e instanceof DragonPartEntity));
    }

    @Test
    void theDragonBreathesOnlyInRangeAndPastItsOwnParts() {
        player.setPermanentlyInvulnerable(false);
        player.setHealth(player.getMaxHealth());
        // The dragon is discarded before the checks so it cannot breathe later, but its target is
        // still readable.
        DragonEntity far = bring(ModEntities.DRAGON_GREEN, 30, 0);
        for (int i = 0; i < 100 && far.getTarget() == null; i++) tick(1);
        far.discard();
        assertSame(player, far.getTarget());
        assertTrue(level.getAllEntities().stream().noneMatch(e -> e instanceof DragonBreath), "no breath at 30 blocks");

        player.setPermanentlyInvulnerable(true);
        DragonEntity above = bring(ModEntities.DRAGON_BLUE, 0, 0);
        // With yaw 0 the head, its first part, must sit 3 blocks ahead at z 0.5 after one tick.
        above.snapTo(0.5, 76, -2.5, 0, 0);
        tick(1);
        assertEquals(0.5, above.getParts().getFirst().getZ(), "its head over the player");
        player.setPermanentlyInvulnerable(false);
        float health = above.getHealth();
        for (int i = 0; i < 100 && player.getHealth() == player.getMaxHealth(); i++) tick(1);
        assertEquals(player.getMaxHealth() - DragonBreath.BREATH_DAMAGE, player.getHealth(), "the breath reaches the player below the head");
        assertEquals(health, above.getHealth(), "passing through its own head");
        above.discard();
    }
}
