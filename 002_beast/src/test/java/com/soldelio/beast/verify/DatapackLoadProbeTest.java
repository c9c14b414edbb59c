/*
 * Writes a copy of the shipped tengu_temple structure with its start pool renamed to one that does
 * not exist. The probe then runs in its own JVM over pairs of resource root and expected outcome,
 * and the test reads its exit code and output.
 */
package com.soldelio.beast.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.beast.Launch;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 18: DatapackLoadProbe loads the shipped data and rejects a root whose structure names a missing pool. */
class DatapackLoadProbeTest {

    @Test
    void theShippedDataLoadsAndABrokenStructureIsRejected(@TempDir Path broken) throws Exception {
        Path structure = broken.resolve("data/jrhbeast/worldgen/structure/tengu_temple.json");
        Files.createDirectories(structure.getParent());
        Files.writeString(structure, Files.readString(Path.of("src/main/resources/data/jrhbeast/worldgen/structure/tengu_temple.json"))
                .replace("jrhbeast:tengu_temple/start", "jrhbeast:missing"));
        String probe = DatapackLoadProbe.class.getName();

        // Arguments alternate between root and expectation. Exit 0 means every root met its
        // expectation; the broken root expected to pass, or its data folder given as a root, exits
        // 1.
        Launch.Result r = Launch.run(null, "", probe, "src/main/resources", "expect-pass", broken.toString(), "expect-fail");
        assertEquals(0, r.exit(), r.out());
        for (String registry : new String[] {"structure", "structure_set", "template_pool"}) {
            assertTrue(r.out().contains("loaded minecraft:worldgen/" + registry + " entries in namespace jrhbeast: 2"), r.out());
        }
        assertTrue(r.out().contains(structure + ": unknown minecraft:worldgen/template_pool jrhbeast:missing"), r.out());

        assertEquals(1, Launch.run(null, "", probe, broken.toString(), "expect-pass").exit());
        assertEquals(1, Launch.run(null, "", probe, broken.resolve("data").toString(), "expect-fail").exit(), "a root with no data/");
    }
}
