/*
 * Reads each settlement template of this mod, turns its palette into block states, registers every
 * POI-producing block in a standalone PoiManager, and lets each inhabitant take the nearest bed
 * and job site. bindAcquirableTag runs before either template, because both its acceptance count
 * and the job-site counting and claiming in run test POI types with ALL_ACQUIRABLE_JOBS. Every
 * check reports through fail(), which increments the shared static counter that main reads at the
 * end to choose the exit status. The scratch directory is cleared before the runs and deleted
 * after both.
 */
package com.soldelio.beast.verify;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.SharedConstants;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.tags.PoiTypeTags;
import net.minecraft.util.datafix.DataFixers;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.storage.ChunkIOErrorReporter;
import net.minecraft.world.level.chunk.storage.RegionStorageInfo;

/**
 * Loads each settlement template of this mod and checks that its inhabitants can
 * claim a job site and a bed.
 *
 * <p>First the vanilla job-site POI types are bound into
 * {@code #minecraft:acquirable_job_site} by reflection, and the probe checks that
 * {@code VillagerProfession.ALL_ACQUIRABLE_JOBS} then accepts exactly those.
 *
 * <p>For each template, every block that yields a POI type is registered in a
 * standalone {@link PoiManager} whose storage lives in a scratch directory that is
 * deleted afterwards. Palette blocks that carry a POI but are neither a
 * workstation, a bed nor a lightning rod are reported as collisions. Then every
 * inhabitant baked into the template takes the nearest bed and job site within 16
 * blocks.
 *
 * <p>Any failure makes the process exit with status 1.
 */
public final class JobSiteProbe {
    private JobSiteProbe() {}

    /** The vanilla POI types that are bound into {@code #minecraft:acquirable_job_site}. */
    private static final List<String> ACQUIRABLE = List.of(
            "armorer", "butcher", "cartographer", "cleric", "farmer", "fisherman",
            "fletcher", "leatherworker", "librarian", "mason", "shepherd",
            "toolsmith", "weaponsmith");

    /** The workstation block IDs a palette is ALLOWED to make a villager point at. */
    private static final java.util.Set<String> WORKSTATION_IDS = java.util.Set.of(
            "composter", "smoker", "barrel", "fletching_table", "cartography_table",
            "blast_furnace", "brewing_stand", "grindstone", "lectern", "loom",
            "smithing_table", "stonecutter", "cauldron", "water_cauldron", "lava_cauldron",
            "powder_snow_cauldron");

    /**
     * Shared by bindAcquirableTag and both runs; it is never reset, so it holds every failure
     * since startup.
     */
    private static int failures = 0;

    private static void fail(String message) {
        failures++;
        System.out.println("  \u26a0 FAIL: " + message);
    }

    public static void main(String[] args) throws Exception {
        SharedConstants.tryDetectVersion();
        Bootstrap.bootStrap();

        System.out.println("== JOB SITE PROBE ==");
        System.out.println();

        bindAcquirableTag();

        // POI storage for each settlement goes into a scratch directory that is
        // removed again at the end.
        Path scratch = Path.of("_tools", "_poiscratch");
        // Storage left over from an earlier run, including one that threw before the final
        // cleanup, is removed so old records cannot mix with this run's.
        if (Files.exists(scratch)) deleteTree(scratch);
        Files.createDirectories(scratch);

        // Taken after tag binding, so "new failures this run" counts only template failures, while
        // the exit decision below still counts binding failures too.
        int before = failures;
        // Paths are relative to the working directory; each template gets its own storage
        // subdirectory, so the two settlements' POI records stay apart.
        run("merfolk_village", Path.of("src", "main", "resources", "data", "jrhbeast", "structure", "merfolk_village.nbt"), scratch.resolve("merfolk"));
        System.out.println();
        run("tengu_temple", Path.of("src", "main", "resources", "data", "jrhbeast", "structure", "tengu_temple.nbt"), scratch.resolve("tengu"));
        deleteTree(scratch);

        System.out.println();
        System.out.println();
        System.out.println("  new failures this run : " + (failures - before));
        if (failures > 0) {
            System.out.println("== JOB SITE PROBE FAILED ==");
            System.exit(1);
        }
        System.out.println("== JOB SITE PROBE: every settlement registered and claimed ==");
    }

    /**
     * Bind every intended POI type into {@code #minecraft:acquirable_job_site}.
     * {@code bindTags} is not accessible on {@code Holder.Reference}, so it is
     * called reflectively.
     */
    private static void bindAcquirableTag() throws Exception {
        // bindTags is looked up by its binary class name and made accessible because it cannot be
        // called directly; it takes a Collection of tag keys.
        Method bind = Class.forName("net.minecraft.core.Holder$Reference").getDeclaredMethod("bindTags", java.util.Collection.class);
        bind.setAccessible(true);
        int bound = 0;
        for (String path : ACQUIRABLE) {
            Identifier id = Identifier.withDefaultNamespace(path);
            java.util.Optional<Holder.Reference<PoiType>> holder = BuiltInRegistries.POINT_OF_INTEREST_TYPE.get(id);
            if (holder.isEmpty()) {
                fail("POI type minecraft:" + path + " is not in the registry at all");
                continue;
            }
            // Each found holder gets a one-element set holding only the acquirable tag; bound
            // counts only holders found in the registry.
            bind.invoke(holder.get(), java.util.Set.of(PoiTypeTags.ACQUIRABLE_JOB_SITE));
            bound++;
        }
        System.out.println("  POI types bound into #minecraft:acquirable_job_site : " + bound + " of " + ACQUIRABLE.size());

        // The predicate the claiming path actually consults.
        long accepted = BuiltInRegistries.POINT_OF_INTEREST_TYPE.listElements()
                .filter(h -> net.minecraft.world.entity.npc.villager.VillagerProfession.ALL_ACQUIRABLE_JOBS.test(h))
                .count();
        System.out.println("  VillagerProfession.ALL_ACQUIRABLE_JOBS now accepts       : " + accepted + " POI type(s)");
        if (accepted != ACQUIRABLE.size()) fail("expected the real predicate to accept exactly " + ACQUIRABLE.size());
    }

    private static void run(String label, Path template, Path storage) throws Exception {
        System.out.println("---- " + label + " ----");

        // Missing "palette", "blocks" or entry fields throw rather than call fail(), and the
        // exception ends main without the summary.
        CompoundTag root = NbtIo.readCompressed(template, NbtAccounter.unlimitedHeap());
        ListTag palette = root.getList("palette").orElseThrow();

        // Resolve every palette entry to a block state with its saved properties.
        List<BlockState> states = new java.util.ArrayList<>();
        // states keeps palette indexes, which the "state" ints in the block list refer to.
        for (int i = 0; i < palette.size(); i++) {
            CompoundTag entry = palette.getCompound(i).orElseThrow();
            String name = entry.getString("Name").orElseThrow();
            Identifier bid = Identifier.parse(name);
            // An unknown block is reported but still resolved and added below, so later palette
            // indexes stay aligned.
            if (BuiltInRegistries.BLOCK.get(bid).isEmpty()) {
                fail(label + ": palette block " + name + " is NOT in the 26.2 block registry");
            }
            Block block = BuiltInRegistries.BLOCK.getValue(bid);
            BlockState state = block.defaultBlockState();
            java.util.Optional<CompoundTag> props = entry.getCompound("Properties");
            if (props.isPresent()) state = applyProperties(state, props.get());
            states.add(state);
        }

        Files.createDirectories(storage);
        // The no-op error reporter drops chunk load and save failures silently; the height
        // accessor starts at Y -64 with a height of 384.
        PoiManager poi = new PoiManager(
                new RegionStorageInfo("probe", Level.OVERWORLD, "poi"),
                storage, DataFixers.getDataFixer(), true,
                RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY),
                new ChunkIOErrorReporter() {
                    public void reportChunkLoadFailure(Throwable t, RegionStorageInfo i, ChunkPos p) {}
                    public void reportChunkSaveFailure(Throwable t, RegionStorageInfo i, ChunkPos p) {}
                },
                LevelHeightAccessor.create(-64, 384));

        ListTag blocks = root.getList("blocks").orElseThrow();
        java.util.Map<String, Integer> registered = new java.util.LinkedHashMap<>();
        int poiCount = 0;
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag b = blocks.getCompound(i).orElseThrow();
            ListTag p = b.getList("pos").orElseThrow();
            // Template-relative positions are registered unchanged, and a missing coordinate or
            // state index falls back to 0.
            BlockPos pos = new BlockPos(p.getIntOr(0, 0), p.getIntOr(1, 0), p.getIntOr(2, 0));
            BlockState state = states.get(b.getIntOr("state", 0));
            java.util.Optional<Holder<PoiType>> type = PoiTypes.forState(state);
            if (type.isPresent()) {
                poi.add(pos, type.get());
                poiCount++;
                String id = type.get().unwrapKey().map(k -> k.identifier().getPath()).orElse("(unnamed)");
                // Counts per POI path; the LinkedHashMap prints types in first-seen order.
                registered.merge(id, 1, Integer::sum);
            }
        }
        System.out.println("  blocks in template                 : " + blocks.size());
        System.out.println("  blocks that produced a POI record  : " + poiCount);
        System.out.println("  POI records by type                : " + registered);

        // Which palette blocks carry a POI type, judged on their saved state.
        java.util.Map<String, String> poiBearing = new java.util.LinkedHashMap<>();
        // Judges palette entries rather than placed blocks, and keys by block id, so several
        // states of one block keep only the last one's POI type.
        for (int i = 0; i < palette.size(); i++) {
            BlockState st = states.get(i);
            String id = String.valueOf(BuiltInRegistries.BLOCK.getKey(st.getBlock()));
            java.util.Optional<Holder<PoiType>> t = PoiTypes.forState(st);
            if (t.isPresent()) {
                poiBearing.put(id, t.get().unwrapKey().map(k -> k.identifier().toString()).orElse("(unnamed)"));
            }
        }
        System.out.println("  POI-BEARING BLOCKS IN THE PALETTE   : " + poiBearing);
        int collisions = 0;
        for (var e : poiBearing.entrySet()) {
            // Only the minecraft prefix is stripped, so a modded block keeps its namespace and can
            // match only the suffix rules; for example, minecraft:red_bed becomes red_bed and is
            // expected.
            String block = e.getKey().replace("minecraft:", "");
            boolean expected = WORKSTATION_IDS.contains(block) || block.endsWith("_bed") || block.equals("lightning_rod");
            if (!expected) {
                collisions++;
                fail(label + ": decorative/structural block " + e.getKey() + " is a villager POI (" + e.getValue() + ") and would become a job site");
            }
        }
        System.out.println("  \u26a0 UNEXPECTED POI COLLISIONS         : " + collisions);

        // Any acquirable POI counts as a job site.
        java.util.function.Predicate<Holder<PoiType>> jobs = net.minecraft.world.entity.npc.villager.VillagerProfession.ALL_ACQUIRABLE_JOBS;
        // Occupancy ANY counts both free and already-taken records, so these totals do not depend
        // on the claims made below.
        long jobSites = poi.getInRange(jobs, new BlockPos(22, 1, 22), 64, PoiManager.Occupancy.ANY).count();
        long homes = poi.getInRange(h -> h.is(PoiTypes.HOME), new BlockPos(22, 1, 22), 64, PoiManager.Occupancy.ANY).count();
        System.out.println("  \u26a0 ACQUIRABLE JOB SITES REGISTERED  : " + jobSites);
        System.out.println("  \u26a0 HOME (bed) POIs REGISTERED       : " + homes);

        // A template without an entities list yields zero inhabitants, so the two claim checks at
        // the end are skipped.
        ListTag entities = root.getList("entities").orElse(new ListTag());
        System.out.println("  inhabitants baked into the template: " + entities.size());

        // Let each inhabitant claim the nearest bed and job site within 16 blocks.
        int tookJob = 0, tookBed = 0;
        for (int i = 0; i < entities.size(); i++) {
            CompoundTag e = entities.getCompound(i).orElseThrow();
            ListTag bp = e.getList("blockPos").orElseThrow();
            BlockPos at = new BlockPos(bp.getIntOr(0, 0), bp.getIntOr(1, 0), bp.getIntOr(2, 0));
            String who = e.getCompound("nbt").flatMap(n -> n.getString("id")).orElse("?");

            // take(), not find(): a taken POI is no longer free, so later
            // inhabitants cannot claim the same one again.
            java.util.Optional<BlockPos> bed = poi.take(h -> h.is(PoiTypes.HOME), (h, p1) -> true, at, 16);
            java.util.Optional<BlockPos> job = poi.take(jobs, (h, p1) -> true, at, 16);
            String profession = "(none)";
            if (job.isPresent()) {
                // The profession is the first in registry order whose job-site predicate accepts
                // the taken POI's type; it stays "(none)" if no type is recorded there.
                var t = poi.getType(job.get());
                if (t.isPresent()) {
                    for (var entry : BuiltInRegistries.VILLAGER_PROFESSION.listElements().toList()) {
                        if (entry.value().heldJobSite().test(t.get())) { profession = entry.key().identifier().getPath(); break; }
                    }
                }
                tookJob++;
            }
            if (bed.isPresent()) tookBed++;

            // profession is reassigned above, so this copy is what the lambda below can capture.
            String prof = profession;
            System.out.printf("    %-38s at %-16s job %-22s bed %s%n", who.replace("jrhbeast:", ""),
                    at, job.map(bp2 -> prof + " @" + bp2).orElse("\u26a0 NONE"), bed.map(Object::toString).orElse("\u26a0 NONE"));
        }
        System.out.println("  \u26a0 INHABITANTS THAT CLAIMED A JOB   : " + tookJob + " of " + entities.size());
        System.out.println("  \u26a0 INHABITANTS THAT CLAIMED A BED   : " + tookBed + " of " + entities.size());

        // These fail only when no inhabitant at all succeeds; a partial result such as 3 of 5
        // passes.
        if (entities.size() > 0 && tookJob == 0) fail(label + ": not one inhabitant could claim a job site.");
        if (entities.size() > 0 && tookBed == 0) fail(label + ": not one inhabitant could claim a bed.");
        // Reached only when run completes, so an exception leaves the manager open.
        poi.close();
    }

    /**
     * Copies saved string properties onto the state. Unknown keys, non-string values and
     * unparsable values are skipped, leaving that property as it was. The raw casts are needed
     * because setValue cannot take the wildcard-typed property and value. For example, a bed entry
     * with part "head" gets its PART set to HEAD.
     */
    private static BlockState applyProperties(BlockState state, CompoundTag props) {
        for (String key : props.keySet()) {
            Property<? extends Comparable<?>> property = state.getBlock().getStateDefinition().getProperty(key);
            if (property == null) continue;
            String value = props.getString(key).orElse(null);
            if (value == null) continue;
            java.util.Optional parsed = property.getValue(value);
            if (parsed.isPresent()) state = state.setValue((Property) property, (Comparable) parsed.get());
        }
        return state;
    }

    private static void deleteTree(Path root) throws Exception {
        if (!Files.exists(root)) return;
        try (java.util.stream.Stream<Path> walk = Files.walk(root)) {
            // Reverse path order deletes children before their parent directories; deletion errors
            // are swallowed, so anything left behind goes unreported.
            walk.sorted(java.util.Comparator.reverseOrder()).forEach(p -> { try { Files.deleteIfExists(p); } catch (Exception ignored) {} });
        }
    }
}
