package com.soldelio.beast.verify;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.SharedConstants;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Runs template files through the vanilla StructureTemplate loader and reports whether
 * each one is accepted. Exits with status 1 if any file is refused.
 */
public final class TemplateProbe {

    private TemplateProbe() {}

    public static void main(String[] args) throws Exception {
        // The version data and built-in registries are set up first, because the template load
        // below looks up block names through BuiltInRegistries.BLOCK.
        SharedConstants.tryDetectVersion();
        Bootstrap.bootStrap();

        // With no arguments, only the usage line is printed and main returns normally, so the exit
        // status is 0, not 1.
        if (args.length == 0) {
            System.out.println("usage: TemplateProbe <file.nbt> [more.nbt ...]");
            return;
        }

        int failures = 0;
        for (String arg : args) {
            // Each path is probed on its own, so one refusal does not stop the rest; for example,
            // three paths with one missing file gives failures = 1.
            failures += probe(Path.of(arg)) ? 0 : 1;
        }
        System.out.println();
        System.out.println("== TEMPLATE PROBE: " + args.length + " file(s), " + failures + " REFUSED BY VANILLA ==");
        // Only a nonzero failure count sets exit status 1, so a calling script can detect any
        // refused file.
        if (failures > 0) System.exit(1);
    }

    /** @return true if vanilla loaded it with a non-empty size and block list */
    private static boolean probe(Path p) {
        System.out.println("---- " + p.getFileName());
        if (!Files.isRegularFile(p)) {
            System.out.println("  ⚠ FILE NOT FOUND");
            return false;
        }
        try {
            long bytes = Files.size(p);
            CompoundTag tag;
            try (InputStream in = Files.newInputStream(p)) {
                // Reads a gzip-compressed NBT compound with no limit on heap accounting.
                tag = NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap());
            }

            StructureTemplate template = new StructureTemplate();
            // An exception thrown while reading or loading skips to the catch below and counts as
            // a refusal.
            template.load(BuiltInRegistries.BLOCK, tag);

            Vec3i size = template.getSize();
            System.out.println("  gzip bytes      : " + bytes);
            System.out.println("  vanilla read    : size " + size.getX() + "x" + size.getY() + "x" + size.getZ());
            System.out.println("  palette entries : " + tag.getListOrEmpty("palette").size());
            System.out.println("  block entries   : " + tag.getListOrEmpty("blocks").size());
            // Prints -1 when the DataVersion tag is absent.
            System.out.println("  DataVersion     : " + tag.getInt("DataVersion").orElse(-1));

            // Counts as refused even when load returned normally if any axis of the size is zero
            // or the blocks list is empty; for example, a size of 4x0x4 gives false.
            boolean ok = size.getX() > 0 && size.getY() > 0 && size.getZ() > 0
                    && !tag.getListOrEmpty("blocks").isEmpty();
            System.out.println("  ⚠ ACCEPTED BY VANILLA: " + ok);
            return ok;
        } catch (Exception e) {
            // Only the exception's string form is printed; the stack trace is dropped.
            System.out.println("  ⚠ VANILLA REFUSED IT: " + e);
            return false;
        }
    }
}
