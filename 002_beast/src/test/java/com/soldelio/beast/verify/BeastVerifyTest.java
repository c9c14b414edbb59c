package com.soldelio.beast.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.beast.Launch;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * Job 16: BeastVerify run as its users run it, a JVM of its own (it ends in System.exit), from
 * 002_beast. Its resource root is the folder above the first META-INF/neoforge.mods.toml on the
 * class path, and models are looked up on the class path: a copy in place of the built classes is
 * what it reads.
 */
class BeastVerifyTest {

    @Test
    void theShippedModPassesEveryGate() throws Exception {
        Launch.Result r = Launch.run(null, "", BeastVerify.class.getName());
        assertEquals(0, r.exit(), r.out());
        assertTrue(r.out().contains("BEAST CENSUS: all checks passed."), r.out());
    }

    /** Each gate reads what ships: take a file of each kind out of a copy and its gate fails. */
    @Test
    void aGateFailsWhenItsResourceIsAbsent() throws Exception {
        Path copy = Launch.copyOfBuild();
        Path assets = copy.resolve("assets/jrhbeast");
        Files.delete(copy.resolve("data/jrhbeast/loot_table/entities/troll.json"));
        Files.delete(assets.resolve("textures/item/gremlin_spawn_egg.png"));
        Files.delete(assets.resolve("blockstates/red_dragon_head.json"));
        Files.delete(assets.resolve("items/whale_spawn_egg.json"));

        Launch.Result r = Launch.run(copy, "", BeastVerify.class.getName());
        assertEquals(1, r.exit(), r.out());
        for (String failure : new String[] {
                "B4 expected 17 loot table(s), found 16",
                "B4 jrhbeast:troll declares loot table jrhbeast:entities/troll but no file ships",
                "B5 texture missing from the build: assets/jrhbeast/textures/item/gremlin_spawn_egg.png",
                "B10 model gremlin_spawn_egg.json names texture jrhbeast:item/gremlin_spawn_egg which does not exist",
                "B7 block jrhbeast:red_dragon_head has NO blockstate",
                "B9 item jrhbeast:whale_spawn_egg has NO item model"}) {
            assertTrue(r.out().contains("  - " + failure), failure + "\n" + r.out());
        }
    }
}
