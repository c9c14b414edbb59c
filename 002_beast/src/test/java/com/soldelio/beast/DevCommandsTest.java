/*
 * Starts eight server runs once for the whole class. Each run uses its own copy of the build
 * stamped with a mod version, gets a script of commands on standard input, and may be given a
 * biome or --console. The tests then check the text printed after each command. Dev runs use
 * 1.0.0-dev and the shipped run uses 1.0.0, which is how the tests tell that the dev commands
 * vanish from a release. Commands in one script share a world and a clock, so several checks
 * depend on earlier lines of the same run.
 */
package com.soldelio.beast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 4-11: the dev commands typed as lines into the server stand-in, in a dev and in a shipped build. */
class DevCommandsTest {

    static Launch.Result forest;
    static Launch.Result paleGarden;
    static Launch.Result dripstone;
    static Launch.Result lushCaves;
    static Launch.Result ocean;
    static Launch.Result merfolk;
    static Launch.Result console;
    static Launch.Result shipped;

    @BeforeAll
    static void runServers() throws Exception {
        // In the forest run, bring troll 2 and the quoted bring add three trolls, while the nope
        // and 21 lines add none, which gives the 3 that village 8 reports. Next, tick step 2500
        // moves the clock. After village 64 and two brought gremlins, delta then reads the window
        // as OPEN and the total change as +2.
        forest = Launch.server("1.0.0-dev", """
                /bestitest
                /beastspawns
                /reaperspawns
                /bestidev
                /bestidev aggro on
                /bestidev aggro off
                /bestidev off
                /bestidev bring troll 2
                /bestidev bring "jrhbeast:troll"
                /bestidev bring nope
                /bestidev bring troll 21
                /bestidev village 8
                /tick step 2500
                /bestidev village 64
                /bestidev bring gremlin 2
                /bestidev delta
                /setblock 0 63 0 barrel
                /villagerdebug
                """, "--biome", "minecraft:forest");
        // The pale-garden run lays a block of pale oak leaves and a stone for the obstruction
        // survey. It puts its barrel at x=1, beside the spot /villagerdebug reads, where the
        // forest run puts its barrel at 0 63 0, under that spot.
        paleGarden = Launch.server("1.0.0-dev", "/fill 20 66 20 32 68 32 pale_oak_leaves\n/setblock 41 65 41 stone\n/reaperspawns\n/setblock 1 63 0 barrel\n/villagerdebug\n",
                "--biome", "minecraft:pale_garden");
        dripstone = Launch.server("1.0.0-dev", "/beastspawns\n", "--biome", "minecraft:dripstone_caves");
        lushCaves = Launch.server("1.0.0-dev", "/beastspawns\n", "--biome", "minecraft:lush_caves");
        ocean = Launch.server("1.0.0-dev", "/beastspawns\n", "--biome", "minecraft:ocean");
        // The merfolk run builds a stone column at x=10 topped by a barrel at y 76 and steps one
        // tick before the first reading. It reads the village while the window is closed, then
        // steps 2100 ticks so the merfolk is found working above its anchor.
        merfolk = Launch.server("1.0.0-dev", """
                /bestidev bring merfolk_male
                /fill 10 64 0 10 75 0 stone
                /setblock 10 76 0 barrel
                /tick step 1
                /bestidev village 8
                /tick step 2100
                /bestidev village 32
                """, "--biome", "minecraft:deep_dark");
        // With --console the commands come from the server console, where there is no player to
        // act on.
        console = Launch.server("1.0.0-dev", "/bestitest\n/bestidev\n", "--console");
        // No biome flag and the release version, so every dev command should be unknown here.
        shipped = Launch.server("1.0.0", "/bestitest\n/beastspawns\n/reaperspawns\n/bestidev\n/villagerdebug\n");
    }

    @Test
    void theDevCommandsExistOnlyInADevBuild() {
        for (String c : List.of("/bestitest", "/beastspawns", "/reaperspawns", "/bestidev", "/villagerdebug")) {
            assertTrue(shipped.after(c).startsWith("Unknown or incomplete command"), c);
            assertFalse(forest.after(c).startsWith("Unknown or incomplete command"), c);
        }
    }

    @Test
    void bestitestGivesTheKitToAPlayerOnly() {
        String kit = forest.after("/bestitest");
        assertTrue(kit.startsWith("bestitest: 4 netherite pieces at Protection 4, a netherite sword"), kit);
        for (String slot : List.of("slot 0: 1 minecraft:netherite_helmet protection 4", "slot 3: 1 minecraft:netherite_boots protection 4",
                "slot 4: 1 minecraft:netherite_sword sharpness 5", "slot 5: 64 minecraft:golden_carrot",
                "slot 6: 1 minecraft:potion minecraft:long_night_vision 9600 ticks")) {
            assertTrue(kit.contains("[inventory] " + slot), slot + "\n" + kit);
        }
        assertEquals("A player is required to run this command here", console.after("/bestitest"));
    }

    @Test
    void beastspawnsListsTheTrollTheBiomeModifierPutInTheForestAndProbesIt() {
        String out = forest.after("/beastspawns");
        // Splitting on the line gives two pieces only if it occurs once with output after it;
        // split drops a trailing empty piece, so a line at the very end would give one.
        assertEquals(2, out.split("jrhbeast:troll weight 15 group 1..2\n").length, "listed once: " + out);
        assertTrue(out.matches("(?s).*jrhbeast:troll +box .* ALL TESTS 289/289.*"), out);
    }

    @Test
    void beastspawnsFindsTheMinotaurInBothItsCaveBiomesAndItsRuleKeepsItBelowY45() {
        String atY64 = dripstone.after("/beastspawns");
        for (String out : List.of(atY64, lushCaves.after("/beastspawns"))) {
            assertTrue(out.contains("jrhbeast:minotaur weight 40 group 1..1"), out);
        }
        // At Y64 every position has ground and room, yet none passes all tests, which shows the
        // rule keeping the minotaur below Y45 at work.
        assertTrue(atY64.matches("(?s).*jrhbeast:minotaur +box .* ground 289/289  fits 289/289  ALL TESTS 0/289.*"), atY64);
    }

    @Test
    void beastspawnsFindsBothOrdinaryMerfolkInTheOcean() {
        String out = ocean.after("/beastspawns");
        assertTrue(out.contains("jrhbeast:merfolk_male weight 2 group 1..1") && out.contains("jrhbeast:merfolk_female weight 2 group 1..1"), out);
    }

    @Test
    void reaperspawnsAnswersOnlyInAPaleGardenWithTheFitSurveyWhereLeavesDoNotObstruct() {
        assertTrue(forest.after("/reaperspawns").contains("RESULT: NO ANSWER -- wrong biome"));
        String out = paleGarden.after("/reaperspawns");
        assertTrue(out.contains(">> jrhbeast:treant  weight 100"), out);
        assertTrue(out.contains("RESULT: the reaper IS in the pale garden's monster list"), out);
        // Of 625 positions, leaves block 17 under the vanilla test but only 1 under the mod's own.
        assertTrue(out.contains("VANILLA obstruction test:      608 / 625") && out.contains("OUR obstruction test:          624 / 625"), out);
        assertTrue(out.contains(">> POSITIONS PASSING EVERY TEST: 579 / 625"), out);
    }

    @Test
    void bestidevSwitchesTheDevStateOfAPlayerOnly() {
        assertTrue(forest.after("/bestidev").contains("creative      : set"));
        assertTrue(forest.after("/bestidev aggro on").contains("invulnerable  : false"));
        assertTrue(forest.after("/bestidev aggro off").contains("invulnerable  : true"));
        assertTrue(forest.after("/bestidev off").contains("survival      : set"));
        assertEquals("A player is required to run this command here", console.after("/bestidev"));
    }

    @Test
    void villageCountsTheCreaturesInItsRadiusAndDeltaComparesLater() {
        assertTrue(forest.after("/bestidev village 8").contains("jrhbeast creatures : 3"));
        String delta = forest.after("/bestidev delta");
        assertTrue(delta.contains("2000-9000  -> OPEN") && delta.contains("-- change since the last reading"), delta);
        assertTrue(delta.contains("     total : +2\n"), delta);
    }

    @Test
    void villageTellsAMerfolkAboveItsAnchorAndWorkingOnlyInTheWindow() {
        String closed = merfolk.after("/bestidev village 8");
        assertTrue(closed.contains("at their anchor    : 1") && closed.contains("working now        : 0"), closed);
        String open = merfolk.after("/bestidev village 32");
        assertTrue(open.contains("above/below it     : 1") && open.contains("working now        : 1"), open);
    }

    @Test
    void bringTakesABareOrAQuotedFullIdAndTellsAnUnknownOne() {
        assertTrue(forest.after("/bestidev bring troll 2").contains("placed    : 2"));
        assertTrue(forest.after("/bestidev bring \"jrhbeast:troll\"").contains("asked for : 1 x jrhbeast:troll"));
        assertTrue(forest.after("/bestidev bring nope").contains("no entity type jrhbeast:nope"));
        // The count argument's bound of 20 refuses 21 before the command runs, so the answer is
        // Brigadier's own message.
        assertEquals("Integer must not be more than 20, found 21", forest.after("/bestidev bring troll 21"));
    }

    @Test
    void villagerdebugNamesTheProfessionOfTheJobSiteUnderfootAndNotOneBeside() {
        // The forest barrel sits underfoot and names a fisherman; the pale garden's barrel, one
        // block to the side, names none.
        assertTrue(forest.after("/villagerdebug").endsWith("profession: minecraft:fisherman"));
        assertTrue(paleGarden.after("/villagerdebug").endsWith("no profession -- this block is not a job site a villager can take"));
    }
}
