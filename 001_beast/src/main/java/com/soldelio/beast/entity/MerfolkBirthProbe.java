/*
 * Boots the game's registries outside a server, reopens the entity-type registry so the mod's
 * entities can be added, then samples births from a fixed-seed random source. Each birth flips a
 * body, asks MerfolkEntity.typeFor for an ORDINARY child, and tallies the returned type's registry
 * id or a null. The tallies are printed as shares of BIRTHS.
 */
package com.soldelio.beast.entity;

import com.soldelio.beast.registry.ModEntities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;

/** Birth probe: flips a coin for the body of each birth, asks
 * {@code MerfolkEntity.typeFor(body, ORDINARY)} for the entity type, and
 * reports which types came out and how many births resolved to nothing. */
public final class MerfolkBirthProbe {

    private static final int BIRTHS = 2000;

    private MerfolkBirthProbe() {}

    /** make the entity registry mutable again */
    private static void thaw() throws Exception {
        // Uses reflection to give the registry an empty identity map if it has no intrusive-holder
        // map, then clears its frozen flag.
        java.lang.reflect.Field unregistered = net.minecraft.core.MappedRegistry.class
                .getDeclaredField("unregisteredIntrusiveHolders");
        unregistered.setAccessible(true);
        if (unregistered.get(BuiltInRegistries.ENTITY_TYPE) == null) {
            unregistered.set(BuiltInRegistries.ENTITY_TYPE, new java.util.IdentityHashMap<>());
        }
        java.lang.reflect.Field frozen = net.minecraft.core.MappedRegistry.class.getDeclaredField("frozen");
        frozen.setAccessible(true);
        frozen.setBoolean(BuiltInRegistries.ENTITY_TYPE, false);
    }

    public static void main(String[] args) throws Exception {
        net.minecraft.SharedConstants.tryDetectVersion();
        net.minecraft.server.Bootstrap.bootStrap();
        // Order matters: thaw runs after bootStrap has set up the registry and before
        // ModEntities.register adds to it.
        thaw();
        ModEntities.register();

        // A fixed seed makes every run draw the same sequence of bodies.
        RandomSource random = RandomSource.create(20260811L);
        // Insertion order keeps ids in first-seen order for the report.
        Map<String, Integer> byId = new LinkedHashMap<>();
        int nulls = 0, males = 0, females = 0;

        for (int i = 0; i < BIRTHS; i++) {
            MerfolkEntity.Body body = random.nextBoolean() ? MerfolkEntity.Body.MALE : MerfolkEntity.Body.FEMALE;
            if (body == MerfolkEntity.Body.MALE) males++; else females++;

            EntityType<MerfolkEntity> type = MerfolkEntity.typeFor(body, MerfolkEntity.Role.ORDINARY);
            if (type == null) {
                nulls++;
            } else {
                // String.valueOf turns a null key into the text "null" rather than failing.
                String id = String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(type));
                // The first sighting stores 1, and each later one adds 1.
                byId.merge(id, 1, Integer::sum);
            }
        }

        System.out.println("== MERFOLK BIRTH PROBE: " + BIRTHS + " births through the real path ==");
        // Shares are taken over all BIRTHS, so 1000 males print as 50.0%.
        System.out.printf("  the coin flip      : MALE %d (%.1f%%)  FEMALE %d (%.1f%%)%n",
                males, 100.0 * males / BIRTHS, females, 100.0 * females / BIRTHS);
        System.out.println("  ⚠ THE ENTITY TYPES THAT ACTUALLY CAME OUT:");
        for (Map.Entry<String, Integer> e : byId.entrySet()) {
            System.out.printf("      %-34s %5d  (%.1f%%)%n",
                    e.getKey(), e.getValue(), 100.0 * e.getValue() / BIRTHS);
        }
        System.out.println("  distinct types produced: " + byId.size() + "   (must be 2)");
        System.out.println("  ⚠ births that resolved to NULL and would be silently dropped: " + nulls);
        System.out.println("  child role requested: ORDINARY for every birth");
    }
}
