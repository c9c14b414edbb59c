/*
 * Walks each listed vanilla workstation through the part of the job chain that needs no world. It
 * looks the block up, maps its default state to a POI type with PoiTypes.forState, tests that type
 * with VillagerProfession.ALL_ACQUIRABLE_JOBS, then scans the profession registry for one whose
 * heldJobSite accepts it. Each block is charged to at most one failure counter, the first link
 * that breaks, so the counters add up to the closing tally. After the table it checks a blue bed's
 * default state and both of its halves the same way.
 */
package com.soldelio.beast.verify;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Checks, without a world, every link of the job chain for the vanilla
 * workstations: block, then POI type of its default state, then whether
 * {@code ALL_ACQUIRABLE_JOBS} accepts that POI type, then which profession
 * claims it.
 *
 * <p>It also reports the POI type of a bed and which half of the bed carries it.
 */
public final class JobProbe {
    private JobProbe() {}

    /**
     * Paths resolved in the minecraft namespace; the size of this list is the denominator in the
     * closing tally.
     */
    private static final List<String> WORKSTATIONS = List.of(
            "composter", "smoker", "barrel", "fletching_table", "cartography_table",
            "blast_furnace", "brewing_stand", "grindstone", "lectern", "loom",
            "smithing_table", "stonecutter", "cauldron");

    public static void main(String[] args) {
        // Bootstrap has to run before any registry below is read, since every lookup depends on
        // the registries being populated.
        net.minecraft.SharedConstants.tryDetectVersion();
        net.minecraft.server.Bootstrap.bootStrap();

        System.out.println("== JOB PROBE: every link in the job chain that does not need a world ==");
        System.out.println();
        System.out.printf("  %-20s %-34s %-11s %-11s%n", "BLOCK", "POI TYPE FOR ITS DEFAULT STATE", "ACQUIRABLE", "->PROFESSION");

        int noPoi = 0, notAcquirable = 0, noProfession = 0;
        List<String> broken = new java.util.ArrayList<>();

        for (String name : WORKSTATIONS) {
            Identifier id = Identifier.withDefaultNamespace(name);
            Block block = BuiltInRegistries.BLOCK.getValue(id);
            BlockState state = block.defaultBlockState();
            // Empty when no POI type covers this exact state, which is the first failure the chain
            // can report.
            Optional<Holder<PoiType>> poi = PoiTypes.forState(state);

            // Two fallbacks: "(unnamed)" when the POI holder has no key, and the warning sentinel
            // when there is no POI at all.
            String poiName = poi.map(h -> h.unwrapKey().map(k -> k.identifier().toString()).orElse("(unnamed)")).orElse("\u26a0 NONE");
            // The isPresent check short-circuits, so get() is never called on an empty Optional
            // and a missing POI reads as not acquirable.
            boolean acquirable = poi.isPresent() && VillagerProfession.ALL_ACQUIRABLE_JOBS.test(poi.get());

            String prof = "\u26a0 NONE";
            if (poi.isPresent()) {
                // The first profession in registry order whose job-site predicate accepts the POI
                // is reported; break stops the scan, so a second match is never shown.
                for (var entry : BuiltInRegistries.VILLAGER_PROFESSION.listElements().toList()) {
                    if (entry.value().heldJobSite().test(poi.get())) {
                        prof = entry.key().identifier().getPath();
                        break;
                    }
                }
            }

            // The else-if chain charges each block once, at the earliest broken link: a block with
            // no POI counts only as noPoi, even though acquirable is false and prof is still the
            // sentinel. The startsWith test spots that sentinel left by the profession loop.
            if (poi.isEmpty()) { noPoi++; broken.add(name + " (no POI type)"); }
            else if (!acquirable) { notAcquirable++; broken.add(name + " (POI exists but ALL_ACQUIRABLE_JOBS rejects it)"); }
            else if (prof.startsWith("\u26a0")) { noProfession++; broken.add(name + " (acquirable but no profession claims it)"); }

            System.out.printf("  %-20s %-34s %-11s %-11s%n", name, poiName, acquirable ? "yes" : "\u26a0 NO", prof);
        }

        System.out.println();
        System.out.println("  blocks with NO POI type at all        : " + noPoi);
        System.out.println("  \u26a0 POI EXISTS BUT NOT ACQUIRABLE        : " + notAcquirable);
        System.out.println("  acquirable but no profession claims it: " + noProfession);
        for (String b : broken) System.out.println("    \u26a0 " + b);

        // The bed: which POI type its default state maps to, and whether that is HOME.
        BlockState bed = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("blue_bed")).defaultBlockState();
        Optional<Holder<PoiType>> bedPoi = PoiTypes.forState(bed);
        System.out.println();
        System.out.println("  blue_bed default state -> POI         : "
                + bedPoi.map(h -> h.unwrapKey().map(k -> k.identifier().toString()).orElse("(unnamed)")).orElse("\u26a0 NONE"));
        System.out.println("  \u26a0 blue_bed IS PoiTypes.HOME            : " + bedPoi.map(h -> h.is(PoiTypes.HOME)).orElse(false));

        // Which half of the bed actually carries the POI.
        System.out.println("  \u26a0 AND THE HALF THAT MATTERS: a bed is TWO blocks and only ONE half");
        System.out.println("    carries the POI. Which half, measured:");
        for (String half : new String[] {"head", "foot"}) {
            // setValue returns a new state and leaves bed untouched, so each pass starts from the
            // default state and differs only in PART.
            BlockState s = bed.setValue(BedBlock.PART,
                    "head".equals(half) ? net.minecraft.world.level.block.state.properties.BedPart.HEAD
                                        : net.minecraft.world.level.block.state.properties.BedPart.FOOT);
            System.out.println("      " + half + " -> " + (PoiTypes.forState(s).isPresent() ? "HAS a POI" : "\u26a0 NO POI"));
        }

        System.out.println();
        // Because each block is counted at most once, the sum is the number of broken
        // workstations; for example, 2 without a POI plus 1 rejected gives "3 of 13".
        System.out.println("== JOB PROBE DONE. " + (noPoi + notAcquirable + noProfession) + " of "
                + WORKSTATIONS.size() + " workstations are broken before a world exists ==");
    }
}
