package com.soldelio.beast.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 16: BeastVerify run as its users run it, a JVM of its own (it ends in System.exit), from
 * 002_beast. Its resource root is the folder above the first META-INF/neoforge.mods.toml on the
 * class path, and models are looked up on the class path: a copy in place of the built classes is
 * what it reads.
 */
class BeastVerifyTest {

    private String output;

    private int run(String classes) throws Exception {
        Path built = Paths.get("target/classes").toAbsolutePath();
        String cp = System.getProperty("java.class.path").replace(built.toString(), classes);
        assertTrue(cp.contains(classes), cp);
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", cp, BeastVerify.class.getName()).redirectErrorStream(true).start();
        output = new String(p.getInputStream().readAllBytes());
        return p.waitFor();
    }

    @Test
    void theShippedModPassesEveryGate() throws Exception {
        assertEquals(0, run(Paths.get("target/classes").toAbsolutePath().toString()), () -> output);
        assertTrue(output.contains("BEAST CENSUS: all checks passed."), output);
    }

    /** Each gate reads what ships: take a file of each kind out of a copy and its gate fails. */
    @Test
    void aGateFailsWhenItsResourceIsAbsent(@TempDir Path copy) throws Exception {
        Path built = Paths.get("target/classes");
        try (Stream<Path> walk = Files.walk(built)) {
            for (Path p : walk.toList()) {
                Path to = copy.resolve(built.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to);
            }
        }
        Path assets = copy.resolve("assets/jrhbeast");
        Files.delete(copy.resolve("data/jrhbeast/loot_table/entities/troll.json"));
        Files.delete(assets.resolve("textures/item/gremlin_spawn_egg.png"));
        Files.delete(assets.resolve("blockstates/red_dragon_head.json"));
        Files.delete(assets.resolve("items/whale_spawn_egg.json"));

        assertEquals(1, run(copy.toString()));
        for (String failure : new String[] {
                "B4 expected 17 loot table(s), found 16",
                "B4 jrhbeast:troll declares loot table jrhbeast:entities/troll but no file ships",
                "B5 texture missing from the build: assets/jrhbeast/textures/item/gremlin_spawn_egg.png",
                "B10 model gremlin_spawn_egg.json names texture jrhbeast:item/gremlin_spawn_egg which does not exist",
                "B7 block jrhbeast:red_dragon_head has NO blockstate",
                "B9 item jrhbeast:whale_spawn_egg has NO item model"}) {
            assertTrue(output.contains("  - " + failure), failure + "\n" + output);
        }
    }
}
