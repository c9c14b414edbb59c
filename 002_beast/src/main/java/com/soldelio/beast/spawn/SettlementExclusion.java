package com.soldelio.beast.spawn;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/**
 * Settlement exclusion for predators/monsters. Wild mobs (monsters and the
 * predators listed in {@link #PREDATORS}) are refused on natural and
 * chunk-generation spawns inside the inflated bounding box of any of the home
 * structures in {@link #STRUCTURES}, unless the structure is the mob's own home
 * (see {@link #HOMES}).
 *
 * A structure absent from the worldgen structure registry contributes no zone;
 * structures not listed are never consulted.
 */
public final class SettlementExclusion {

    /** Margin in blocks around a home footprint. */
    public static final int MARGIN = 32;

    /** Home structures whose footprint closes the wilderness to predators. */
    public static final List<String> STRUCTURES = List.of(
        "jrhbeast:merfolk_village",
        "jrhbeast:tengu_temple",
        "jrhbeast:lizardman_fort");

    /**
     * Non-monster entity types that are still treated as wild (see {@link #isWild})
     * and get the same exclusion.
     */
    public static final Set<String> PREDATORS = Set.of(
        "jrhbeast:alligator");

    /**
     * The home-dwelling species, keyed to their footprint. A dweller's own home
     * does not exclude it; any other home still does.
     * Keyed by entity id → structure kind.
     */
    public static final java.util.Map<String, String> HOMES = java.util.Map.of(
        "jrhbeast:lizardman",   "lizardman_fort");

    /**
     * Counters. {@link #ASKED} counts every checked wild spawn; {@link #REFUSED}
     * every denial; {@link #REFUSED_BY_KIND} is the per-structure breakdown;
     * {@link #HOME_ALLOWED} the home-dwellers let through at their own home.
     */
    public static final java.util.concurrent.atomic.AtomicInteger REFUSED      = new java.util.concurrent.atomic.AtomicInteger();
    public static final java.util.concurrent.atomic.AtomicInteger ASKED        = new java.util.concurrent.atomic.AtomicInteger();
    public static final java.util.concurrent.atomic.AtomicInteger HOME_ALLOWED = new java.util.concurrent.atomic.AtomicInteger();
    public static final java.util.Map<String, java.util.concurrent.atomic.AtomicInteger> REFUSED_BY_KIND =
        new java.util.concurrent.ConcurrentHashMap<>();

    private SettlementExclusion() {}

    /**
     * Is this mob a predator that must not spawn in a settlement? True for every
     * type in the MONSTER category, plus the ids named in {@link #PREDATORS}.
     * The home-dweller exemption is handled separately in {@link #refuse}.
     */
    public static boolean isWild(EntityType<?> type) {
        if (type.getCategory() == MobCategory.MONSTER) return true;
        return PREDATORS.contains(
            BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
    }

    /**
     * Should this new wild spawn be REFUSED? True only for NATURAL or
     * CHUNK_GENERATION spawns of a wild type whose position lies inside a
     * home footprint the entity is NOT the resident of.
     */
    public static boolean refuse(EntityType<?> type, ServerLevelAccessor level,
                                 EntitySpawnReason reason, BlockPos pos) {
        // Spawners, eggs, commands and every other reason are never refused.
        if (reason != EntitySpawnReason.NATURAL
            && reason != EntitySpawnReason.CHUNK_GENERATION) return false;   // only wanderers
        if (!isWild(type)) return false;                                     // only the wild
        ServerLevel sl = level.getLevel();
        // Without a server level no zone can be looked up, so the spawn is allowed and not
        // counted.
        if (sl == null) return false;
        // ASKED only counts spawns that passed the reason, wildness and level checks.
        ASKED.incrementAndGet();
        // During chunk generation only the chunk being generated is asked;
        // otherwise the cached zones around loaded chunks are used.
        List<String> kinds = reason == EntitySpawnReason.CHUNK_GENERATION
            ? kindsInGenChunk(level, pos)
            : kindsAt(sl, pos, MARGIN);
        if (kinds.isEmpty()) return false;
        // Resident gate, per home: the mob is allowed only if every zone it is in is its own home.
        String home = HOMES.get(
            BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
        String kind = null;
        // For a mob with no HOMES entry, home is null, so the first kind found refuses it.
        for (String k : kinds) { if (!k.equals(home)) { kind = k; break; } }
        // The mob is allowed only when every zone it stands in is its own home.
        if (kind == null) { HOME_ALLOWED.incrementAndGet(); return false; }   // at its own home: allowed
        REFUSED.incrementAndGet();
        // The per-kind counter is created on its first refusal.
        REFUSED_BY_KIND.computeIfAbsent(kind, x -> new java.util.concurrent.atomic.AtomicInteger()).incrementAndGet();
        return true;
    }

    /** Cached zones expire after this many game ticks. */
    static final int CACHE_TICKS = 200;

    record Zone(String kind, BoundingBox box) {}
    record Cached(long until, List<Zone> zones) {}
    /** Zone cache per "dimension|margin", keyed by packed chunk coordinates. */
    static final java.util.Map<String, java.util.Map<Long, Cached>> CACHE
        = new java.util.concurrent.ConcurrentHashMap<>();

    /** The kind ("merfolk_village" …) whose footprint contains {@code pos}, else null. */
    public static String kindAt(ServerLevel sl, BlockPos pos, int margin) {
        List<String> all = kindsAt(sl, pos, margin);
        // When zones overlap, this returns the first kind found, in zone-scan order.
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * EVERY settlement kind whose footprint contains {@code pos}. A position can sit
     * in the overlap of two inflated footprints, so all of them are returned.
     * Zones are cached per chunk.
     */
    public static List<String> kindsAt(ServerLevel sl, BlockPos pos, int margin) {
        long now = sl.getGameTime();
        // Packs chunk X into the high 32 bits and chunk Z into the low 32. For example, block (40,
        // -20) is chunk (2, -2), giving key 2<<32 ^ 0xFFFFFFFE. The mask keeps a negative Z from
        // sign-extending over X.
        long key = (((long) (pos.getX() >> 4)) << 32) ^ ((pos.getZ() >> 4) & 0xFFFFFFFFL);
        java.util.Map<Long, Cached> per = CACHE.computeIfAbsent(
            sl.dimension().identifier() + "|" + margin, x -> new java.util.concurrent.ConcurrentHashMap<>());
        Cached c = per.get(key);
        // An entry is rebuilt when missing or once game time passes its expiry. A fresh entry
        // lives 200 ticks from now.
        if (c == null || c.until() < now) {
            c = new Cached(now + CACHE_TICKS, zones(sl, pos, margin));
            // Past 8192 chunks the whole map for this dimension and margin is dropped, not just
            // old entries.
            if (per.size() > 8192) per.clear();   // bound the cache size
            per.put(key, c);
        }
        List<String> out = new ArrayList<>(2);
        for (Zone z : c.zones())
            if (z.box().isInside(pos) && !out.contains(z.kind())) out.add(z.kind());
        return out;
    }

    /**
     * Builds every home structure footprint within reach of {@code pos}'s chunk,
     * from the structure references of the already loaded chunks around it,
     * resolved to starts via the structure manager and inflated by {@code margin}.
     */
    static List<Zone> zones(ServerLevel sl, BlockPos pos, int margin) {
        List<Zone> out = new ArrayList<>();
        Registry<Structure> reg =
            sl.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        java.util.Map<Structure, String> wanted = new java.util.HashMap<>();
        for (String id : STRUCTURES) {
            // A listed id missing from the structure registry is skipped. The kind is the path
            // after the colon, e.g. "jrhbeast:tengu_temple" becomes "tengu_temple", matching the
            // HOMES values.
            reg.getOptional(Identifier.parse(id)).ifPresent(
                s -> wanted.put(s, id.substring(id.indexOf(':') + 1)));
        }
        // This is the chunk radius needed to cover the margin. With margin 32, (32+15)>>4 = 2, so
        // a 5×5 chunk square is scanned.
        int r = (margin + 15) >> 4;                       // chunk reach of the footprint inflation
        int cx = pos.getX() >> 4, cz = pos.getZ() >> 4;
        Set<String> seen = new java.util.HashSet<>();
        for (int x = cx - r; x <= cx + r; x++)
            for (int z = cz - r; z <= cz + r; z++) {
                // Only chunks already loaded contribute; unloaded neighbours are skipped rather
                // than loaded, so a footprint reaching into them can be missed.
                LevelChunk ch = sl.getChunkSource().getChunkNow(x, z);
                if (ch == null) continue;
                for (var e : ch.getAllReferences().entrySet()) {
                    String kind = wanted.get(e.getKey());
                    if (kind == null || e.getValue().isEmpty()) continue;
                    // Dedup: several chunks can reference the same start.
                    LongOpenHashSet set = new LongOpenHashSet();
                    // The seen keys pair the kind with the packed start reference, so each start
                    // is resolved only once per scan.
                    for (long l : e.getValue()) if (seen.add(kind + "|" + l)) set.add(l);
                    if (set.isEmpty()) continue;
                    sl.structureManager().fillStartsForStructure(e.getKey(), set,
                        start -> out.add(new Zone(kind, start.getBoundingBox().inflatedBy(margin))));
                }
            }
        return out;
    }

    /**
     * Kinds for a CHUNK_GENERATION spawn: asks the chunk at {@code pos} directly
     * whether it holds a valid start or any reference for each home structure.
     */
    public static List<String> kindsInGenChunk(ServerLevelAccessor level, BlockPos pos) {
        List<String> out = new ArrayList<>(2);
        // If an exception is thrown, the kinds already collected are still returned; the remaining
        // structures are not checked.
        try {
            net.minecraft.world.level.chunk.ChunkAccess ch =
                level.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
            Registry<Structure> reg =
                level.registryAccess().lookupOrThrow(Registries.STRUCTURE);
            for (String id : STRUCTURES) {
                var s = reg.getOptional(Identifier.parse(id));
                if (s.isEmpty()) continue;
                String kind = id.substring(id.indexOf(':') + 1);
                StructureStart start = ch.getStartForStructure(s.get());
                LongSet refs =
                    ch.getReferencesForStructure(s.get());
                // Either a valid start or any reference in this single chunk counts. No margin is
                // applied here, unlike kindsAt.
                if ((start != null && start.isValid())
                    || (refs != null && !refs.isEmpty()))
                    out.add(kind);
            }
        } catch (Throwable ignored) {
            // Any failure means no zone is found here.
        }
        return out;
    }

}
