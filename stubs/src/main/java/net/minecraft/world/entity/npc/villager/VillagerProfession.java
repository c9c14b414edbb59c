// Host stand-in: Minecraft's VillagerProfession (each profession's job site).
package net.minecraft.world.entity.npc.villager;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.PoiTypeTags;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;

public record VillagerProfession(String name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite) {
    public static final Predicate<Holder<PoiType>> ALL_ACQUIRABLE_JOBS = h -> h.is(PoiTypeTags.ACQUIRABLE_JOB_SITE);
    public static final ResourceKey<VillagerProfession> NONE = register("none", null);
    public static final ResourceKey<VillagerProfession> ARMORER = register("armorer", PoiTypes.ARMORER);
    public static final ResourceKey<VillagerProfession> BUTCHER = register("butcher", PoiTypes.BUTCHER);
    public static final ResourceKey<VillagerProfession> CARTOGRAPHER = register("cartographer", PoiTypes.CARTOGRAPHER);
    public static final ResourceKey<VillagerProfession> CLERIC = register("cleric", PoiTypes.CLERIC);
    public static final ResourceKey<VillagerProfession> FARMER = register("farmer", PoiTypes.FARMER);
    public static final ResourceKey<VillagerProfession> FISHERMAN = register("fisherman", PoiTypes.FISHERMAN);
    public static final ResourceKey<VillagerProfession> FLETCHER = register("fletcher", PoiTypes.FLETCHER);
    public static final ResourceKey<VillagerProfession> LEATHERWORKER = register("leatherworker", PoiTypes.LEATHERWORKER);
    public static final ResourceKey<VillagerProfession> LIBRARIAN = register("librarian", PoiTypes.LIBRARIAN);
    public static final ResourceKey<VillagerProfession> MASON = register("mason", PoiTypes.MASON);
    public static final ResourceKey<VillagerProfession> SHEPHERD = register("shepherd", PoiTypes.SHEPHERD);
    public static final ResourceKey<VillagerProfession> TOOLSMITH = register("toolsmith", PoiTypes.TOOLSMITH);
    public static final ResourceKey<VillagerProfession> WEAPONSMITH = register("weaponsmith", PoiTypes.WEAPONSMITH);

    private static ResourceKey<VillagerProfession> register(String name, ResourceKey<PoiType> jobSite) {
        // Profession none gets a never-matching predicate for both job-site checks here, whereas
        // Minecraft gives none every acquirable job site as its acquirable check.
        Predicate<Holder<PoiType>> site = jobSite == null ? h -> false : h -> h.is(jobSite);
        ResourceKey<VillagerProfession> key = ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace(name));
        ((WritableRegistry<VillagerProfession>) BuiltInRegistries.VILLAGER_PROFESSION).register(key, new VillagerProfession(name, site, site));
        return key;
    }
}
