/*
 * Each test hands one check program's class name to run and reads the exit code and printed lines
 * of that separate process. Two tests first build altered inputs in a temporary folder: a village
 * structure with one block swapped, and a small NBT file that is not a template.
 */
package com.soldelio.beast.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.beast.Launch;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 15, 17, 19 to 22: each check program's main, run as a user runs it (its own JVM, from 002_beast). */
class ProbeMainsTest {

    /** Runs a main in a fresh JVM: the probes bootstrap, thaw and bind global registries, and some exit. */
    private static Launch.Result run(String main, String... args) throws Exception {
        // Builds one array with the main class first and its arguments after it, which Launch.run
        // takes after its first two arguments.
        String[] mainAndArgs = new String[args.length + 1];
        mainAndArgs[0] = main;
        System.arraycopy(args, 0, mainAndArgs, 1, args.length);
        return Launch.run(null, "", mainAndArgs);
    }

    @Test
    void rigVerifyPassesAndWritesADumpOfEveryRig(@TempDir Path dumps) throws Exception {
        // Here the first slot carries a -D option rather than a class, so the dump folder is set
        // as a system property ahead of RigVerify's name.
        Launch.Result r = run("-Djrhbeast.rigdump.dir=" + dumps, "com.soldelio.beast.client.verify.RigVerify");
        assertEquals(0, r.exit(), r.out());
        assertTrue(r.out().strip().endsWith("RIG CENSUS: all checks passed."), r.out());
        try (var files = Files.list(dumps)) {
            // Exactly 20 files ending in .rigdump.json must appear.
            assertEquals(20, files.filter(f -> f.toString().endsWith(".rigdump.json")).count(), "one dump a rig");
        }
    }

    @Test
    void caveBiomeProbeReportsEveryBiome() throws Exception {
        Launch.Result r = run("com.soldelio.beast.verify.CaveBiomeProbe");
        assertEquals(0, r.exit(), r.out());
        // Seven report lines, one per biome, and deep_dark must show no monster entries at all.
        assertEquals(7, r.out().lines().filter(l -> l.contains("MONSTER entries=")).count(), r.out());
        assertFalse(r.out().contains("KEY DOES NOT EXIST"), r.out());
        assertTrue(r.out().contains("minecraft:deep_dark                MONSTER entries=0 totalWeight=0"), r.out());
    }

    @Test
    void merfolkBirthsGiveTwoTypesAndNoNulls() throws Exception {
        Launch.Result r = run("com.soldelio.beast.entity.MerfolkBirthProbe");
        assertEquals(0, r.exit(), r.out());
        assertTrue(r.out().contains("distinct types produced: 2"), r.out());
        assertTrue(r.out().contains("silently dropped: 0"), r.out());
        assertTrue(r.out().contains("jrhbeast:merfolk_male") && r.out().contains("jrhbeast:merfolk_female"), r.out());
    }

    @Test
    void jobProbeFindsTheTagUnboundBeforeDataLoadsAndTheBedHead() throws Exception {
        // Only the output is checked here, not the exit code.
        String out = run("com.soldelio.beast.verify.JobProbe").out();
        assertTrue(out.contains("blocks with NO POI type at all        : 0"), out);
        assertTrue(out.contains("POI EXISTS BUT NOT ACQUIRABLE        : 13"), out);
        assertTrue(out.contains("head -> HAS a POI") && out.contains("foot -> \u26a0 NO POI"), out);
        assertTrue(out.contains("13 of 13 workstations are broken"), out);
    }

    @Test
    void jobSiteProbeRegistersAndClaimsInBothTemplates(@TempDir Path dir) throws Exception {
        Launch.Result r = run("com.soldelio.beast.verify.JobSiteProbe");
        assertEquals(0, r.exit(), r.out());
        assertTrue(r.out().strip().endsWith("== JOB SITE PROBE: every settlement registered and claimed =="), r.out());

        // From a folder whose village has a water cauldron, a leatherworker's job site, for its barrel.
        Path structures = Path.of("src/main/resources/data/jrhbeast/structure");
        // The copy keeps the same relative path under the temporary folder. runIn starts the probe
        // there, so it reads these copies instead of the shipped files.
        Path copy = Files.createDirectories(dir.resolve(structures));
        Files.copy(structures.resolve("tengu_temple.nbt"), copy.resolve("tengu_temple.nbt"));
        String village;
        // ISO-8859-1 maps each byte to one char and back, so the replace edits raw bytes and
        // leaves the rest of the file intact.
        try (InputStream in = new GZIPInputStream(Files.newInputStream(structures.resolve("merfolk_village.nbt")))) {
            village = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        try (OutputStream out = new GZIPOutputStream(Files.newOutputStream(copy.resolve("merfolk_village.nbt")))) {
            // Each NBT string starts with a 2-byte length. 0x0010 is 16, the length of
            // minecraft:barrel, and 0x0018 is 24, that of minecraft:water_cauldron, so the prefix
            // is swapped together with the name.
            out.write(village.replace("\0\u0010minecraft:barrel", "\0\u0018minecraft:water_cauldron").getBytes(StandardCharsets.ISO_8859_1));
        }
        r = Launch.runIn(dir, null, "", "com.soldelio.beast.verify.JobSiteProbe");
        assertEquals(0, r.exit(), r.out());
        assertTrue(r.out().contains("job leatherworker"), r.out());
    }

    @Test
    void templateProbeAcceptsTheShippedTemplatesAndRefusesOtherNbt(@TempDir Path dir) throws Exception {
        // Well-formed gzip NBT, but no template: {DataVersion: 1}.
        Path notTemplate = dir.resolve("not_template.nbt");
        // Tag 10 opens the unnamed root compound, tag 3 is an int named DataVersion, and tag 0
        // closes it. writeUTF writes each name's 2-byte length first, as NBT does.
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(notTemplate)))) {
            out.writeByte(10);
            out.writeUTF("");
            out.writeByte(3);
            out.writeUTF("DataVersion");
            out.writeInt(1);
            out.writeByte(0);
        }
        String structures = "src/main/resources/data/jrhbeast/structure/";
        Launch.Result r = run("com.soldelio.beast.verify.TemplateProbe", structures + "merfolk_village.nbt",
                structures + "tengu_temple.nbt", notTemplate.toString());
        // One of the three files is refused, so the exit is 1. Verdicts print in argument order,
        // each after the first ": " of its line.
        assertEquals(1, r.exit(), r.out());
        assertEquals(List.of("true", "true", "false"), r.out().lines().filter(l -> l.contains("ACCEPTED BY VANILLA: "))
                .map(l -> l.substring(l.indexOf(": ") + 2)).toList(), r.out());
        assertTrue(r.out().contains("3 file(s), 1 REFUSED BY VANILLA"), r.out());
    }
}
