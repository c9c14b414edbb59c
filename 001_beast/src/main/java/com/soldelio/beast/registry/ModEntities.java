/*
 * Creates the mod's entity types in the game's entity-type registry under the "jrhbeast"
 * namespace, then gives them default attributes and biome spawn entries. register() must run
 * first: it fills the static type fields and the three parallel merfolk lists.
 * registerAttributes(), registerSpawns() and all() all read that state; before register() the
 * fields are null and the lists empty, so merfolkType throws. Each register helper builds a
 * ResourceKey, sets up an EntityType.Builder (size, client tracking range, optional loot-table
 * opt-out) and registers the built type under that same key.
 */
package com.soldelio.beast.registry;

import com.soldelio.beast.entity.AlligatorEntity;
import com.soldelio.beast.entity.CyclopsEntity;
import com.soldelio.beast.entity.DragonBreath;
import com.soldelio.beast.entity.DragonEntity;
import com.soldelio.beast.entity.GiantCrabEntity;
import com.soldelio.beast.entity.GremlinEntity;
import com.soldelio.beast.entity.HarpyEntity;
import com.soldelio.beast.entity.KoboldEntity;
import com.soldelio.beast.entity.LizardmanEntity;
import com.soldelio.beast.entity.MerfolkEntity;
import com.soldelio.beast.entity.MinotaurEntity;
import com.soldelio.beast.entity.ReaperEntity;
import com.soldelio.beast.entity.TenguEntity;
import com.soldelio.beast.entity.ThriKreenEntity;
import com.soldelio.beast.entity.TrollEntity;
import com.soldelio.beast.entity.WhaleEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biomes;

/**
 * All beast mob entity types, with their default attributes and biome spawns.
 */
public final class ModEntities {
    /**
     * Only static members are used, so the class is never instantiated.
     */
    private ModEntities() {}

    /**
     * Null until register() runs; left non-final because they are assigned there rather than at
     * class initialisation.
     */
    public static EntityType<TrollEntity> TROLL;
    public static EntityType<GremlinEntity> GREMLIN;
    public static EntityType<LizardmanEntity> LIZARDMAN;
    public static EntityType<KoboldEntity> KOBOLD_GREEN;
    public static EntityType<KoboldEntity> KOBOLD_BLUE;
    public static EntityType<TenguEntity> TENGU;
    public static EntityType<WhaleEntity> WHALE;
    public static EntityType<ThriKreenEntity> THRIKREEN;
    public static EntityType<HarpyEntity> HARPY;
    public static EntityType<HarpyEntity> HARPY_STONE;
    public static EntityType<AlligatorEntity> ALLIGATOR;
    public static EntityType<CyclopsEntity> CYCLOPS;
    public static EntityType<MinotaurEntity> MINOTAUR;
    public static EntityType<ReaperEntity> REAPER;
    public static EntityType<GiantCrabEntity> GIANTCRAB;
    public static EntityType<DragonEntity> DRAGON_RED;
    public static EntityType<DragonEntity> DRAGON_GREEN;
    public static EntityType<DragonEntity> DRAGON_BLUE;
    public static EntityType<DragonBreath> DRAGON_BREATH;

    /**
     * The merfolk, one entity type per (body, role) combination; the two parallel lists
     * hold the body and role of the type at the same index.
     */
    public static final List<EntityType<MerfolkEntity>> MERFOLK = new ArrayList<>();
    /**
     * Entry i describes MERFOLK.get(i); merfolkType relies on the three lists staying the same
     * length and in step.
     */
    public static final List<MerfolkEntity.Body> MERFOLK_BODY = new ArrayList<>();
    public static final List<MerfolkEntity.Role> MERFOLK_ROLE = new ArrayList<>();

    // === Spawn weights used by registerSpawns() ===
    private static final int COMMON = 100, UNCOMMON = 40, RARE = 15, VERY_RARE = 6, VERY_VERY_RARE = 1;
    /**
     * Weight for each of the two ordinary merfolk entries added at the end of registerSpawns().
     */
    private static final int MERFOLK_WEIGHT = 2;

    public static void register() {
        // The four-argument registerMob keeps the loot table and uses MobCategory.MONSTER; width
        // comes before height, both in blocks.
        TROLL = registerMob("troll", TrollEntity::new, 1.68f, 3.5f);
        GREMLIN = registerMob("gremlin", GremlinEntity::new, 0.5f, 0.8f);
        LIZARDMAN = registerMob("lizardman", LizardmanEntity::new, 1.0f, 1.95f);
        KOBOLD_GREEN = registerKobold("kobold_green", KoboldEntity.Variant.GREEN);
        KOBOLD_BLUE = registerKobold("kobold_blue", KoboldEntity.Variant.BLUE);
        // The only registerMob call passing false, so the tengu type is built with noLootTable().
        TENGU = registerMob("tengu", TenguEntity::new, 0.73f, 2.3f, false, TenguEntity.category());
        WHALE = registerMob("whale", WhaleEntity::new, 8.0f, 4.0f, true, WhaleEntity.category());
        THRIKREEN = registerMob("thrikreen", ThriKreenEntity::new, 0.8f, 2.0f, true, ThriKreenEntity.category());
        ALLIGATOR = registerMob("alligator", AlligatorEntity::new, 1.6f, 0.8f, true, AlligatorEntity.category());
        HARPY = registerHarpy("harpy", HarpyEntity.Variant.ORDINARY);
        HARPY_STONE = registerHarpy("harpy_stone", HarpyEntity.Variant.STONE);
        CYCLOPS = registerMob("cyclops", CyclopsEntity::new, 1.9f, 5.0f, true, CyclopsEntity.category());
        // Width and height come from constants on MinotaurEntity, so its hitbox is set there
        // rather than here.
        MINOTAUR = registerMob("minotaur", MinotaurEntity::new, MinotaurEntity.MINOTAUR_WIDTH, MinotaurEntity.MINOTAUR_HEIGHT, true, MinotaurEntity.category());
        // The registry path is "treant", not the field name, so anything looked up by id must use
        // "treant".
        REAPER = registerMob("treant", ReaperEntity::new, 2.0f, 6.0f, true, ReaperEntity.category());
        GIANTCRAB = registerMob("giantcrab", GiantCrabEntity::new, 1.9f, 1.1f, true, GiantCrabEntity.category());
        DRAGON_RED = registerDragon("dragon_red", DragonEntity.Variant.RED);
        DRAGON_GREEN = registerDragon("dragon_green", DragonEntity.Variant.GREEN);
        DRAGON_BLUE = registerDragon("dragon_blue", DragonEntity.Variant.BLUE);
        // The breath uses MobCategory.MISC, and registerAttributes() registers no attribute set
        // for it.
        DRAGON_BREATH = registerBreath();
        // Reset the lists before filling them.
        MERFOLK.clear();
        MERFOLK_BODY.clear();
        MERFOLK_ROLE.clear();
        // One type per (body, role) combination.
        for (MerfolkEntity.Body body : MerfolkEntity.Body.values()) {
            for (MerfolkEntity.Role role : MerfolkEntity.Role.values()) {
                // The type and its body and role are appended together, keeping them at the same
                // index.
                MERFOLK.add(registerMerfolk(body, role));
                MERFOLK_BODY.add(body);
                MERFOLK_ROLE.add(role);
            }
        }
    }

    /**
     * Builds one merfolk type with a fixed 0.6 by 1.9 hitbox, no loot table and
     * MerfolkEntity.category().
     */
    private static EntityType<MerfolkEntity> registerMerfolk(MerfolkEntity.Body body, MerfolkEntity.Role role) {
        // The ORDINARY role adds no suffix: MALE with ORDINARY gives "merfolk_male". A role named
        // GUARD would give "merfolk_male_guard", the suffix registerAttributes() checks for.
        String path = "merfolk_" + body.name().toLowerCase(Locale.ROOT) + (role == MerfolkEntity.Role.ORDINARY ? "" : "_" + role.name().toLowerCase(Locale.ROOT));
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhbeast", path));
        // The explicit cast lets the lambda be typed as a MerfolkEntity factory. The lambda
        // captures role and body, so every entity this type creates gets that pair; the
        // constructor takes role before body.
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, EntityType.Builder.of((EntityType.EntityFactory<MerfolkEntity>) (type, level) -> new MerfolkEntity(type, level, role, body), MerfolkEntity.category()).sized(0.6f, 1.9f).clientTrackingRange(10).noLootTable().build(key));
    }

    /**
     * All three dragon variants share the 4.5 by 4.5 hitbox and keep their loot table. Only the
     * captured variant passed to the constructor differs.
     */
    private static EntityType<DragonEntity> registerDragon(String path, DragonEntity.Variant variant) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhbeast", path));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, EntityType.Builder.<DragonEntity>of((type, level) -> new DragonEntity(type, level, variant), DragonEntity.category())
                .sized(4.5f, 4.5f).clientTrackingRange(10).build(key));
    }

    /**
     * Registered with the fixed id "dragon_breath" in MobCategory.MISC, with a smaller tracking
     * range (8) than the mobs (10), and no loot table.
     */
    private static EntityType<DragonBreath> registerBreath() {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhbeast", "dragon_breath"));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, EntityType.Builder.<DragonBreath>of(DragonBreath::new, MobCategory.MISC)
                .sized(0.6f, 0.6f).clientTrackingRange(8).noLootTable().build(key));
    }

    /**
     * The variant is captured by the factory lambda; both harpy types share the same 0.59 by 1.6
     * hitbox.
     */
    private static EntityType<HarpyEntity> registerHarpy(String path, HarpyEntity.Variant variant) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhbeast", path));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, EntityType.Builder.<HarpyEntity>of((type, level) -> new HarpyEntity(type, level, variant), HarpyEntity.category())
                .sized(0.59f, 1.6f).clientTrackingRange(10).build(key));
    }

    /**
     * Kobolds are fixed to MobCategory.MONSTER here instead of asking the entity class for its
     * category.
     */
    private static EntityType<KoboldEntity> registerKobold(String path, KoboldEntity.Variant variant) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhbeast", path));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, EntityType.Builder.<KoboldEntity>of((type, level) -> new KoboldEntity(type, level, variant), MobCategory.MONSTER)
                .sized(0.6f, 1.3f).clientTrackingRange(10).build(key));
    }

    /**
     * Must run after register(), since every argument is a field or list entry filled there. Each
     * Mob type gets one attribute set; green/blue, red/green/blue and stone variants use their own
     * factory methods.
     */
    public static void registerAttributes() {
        FabricDefaultAttributeRegistry.register(TROLL, TrollEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(GREMLIN, GremlinEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(LIZARDMAN, LizardmanEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(KOBOLD_GREEN, KoboldEntity.createGreenAttributes());
        FabricDefaultAttributeRegistry.register(KOBOLD_BLUE, KoboldEntity.createBlueAttributes());
        FabricDefaultAttributeRegistry.register(TENGU, TenguEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(WHALE, WhaleEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(THRIKREEN, ThriKreenEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ALLIGATOR, AlligatorEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CYCLOPS, CyclopsEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(MINOTAUR, MinotaurEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(REAPER, ReaperEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(GIANTCRAB, GiantCrabEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(DRAGON_RED, DragonEntity.createRedAttributes());
        FabricDefaultAttributeRegistry.register(DRAGON_GREEN, DragonEntity.createGreenAttributes());
        FabricDefaultAttributeRegistry.register(DRAGON_BLUE, DragonEntity.createBlueAttributes());
        FabricDefaultAttributeRegistry.register(HARPY, HarpyEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HARPY_STONE, HarpyEntity.createStoneAttributes());
        // Walks MERFOLK by index; if register() has not run, the list is empty and no merfolk
        // attributes are registered.
        for (int i = 0; i < MERFOLK.size(); i++) {
            // Types whose id ends in "_guard" get the guard attribute set.
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(MERFOLK.get(i));
            // The null check treats a type missing from the registry as non-guard. Every id not
            // ending in "_guard", such as "merfolk_female", gets the ordinary set.
            boolean guard = id != null && id.getPath().endsWith("_guard");
            FabricDefaultAttributeRegistry.register(MERFOLK.get(i), guard ? MerfolkEntity.createGuardAttributes() : MerfolkEntity.createAttributes());
        }
    }

    /**
     * Every EntityType held in a public field of this class, including those in public lists
     * such as {@link #MERFOLK}.
     */
    public static List<EntityType<?>> all() {
        // Before register() every field is null and the lists are empty, so the result is empty.
        List<EntityType<?>> out = new ArrayList<>();
        // getFields() returns only public fields, in no guaranteed order, so the output order is
        // not fixed. All public fields here are static, which is why get(null) can read them.
        for (Field f : ModEntities.class.getFields()) {
            try {
                Object v = f.get(null);
                // List fields add only their EntityType elements. MERFOLK_BODY and MERFOLK_ROLE
                // hold enum values, which the instanceof check skips.
                if (v instanceof EntityType<?> t) out.add(t);
                else if (v instanceof List<?> l) for (Object o : l) if (o instanceof EntityType<?> t2) out.add(t2);
            } catch (IllegalAccessException ignored) {}
        }
        return out;
    }

    /**
     * Must run after register(): the spawn entries take the type fields directly, and merfolkType
     * throws while the merfolk lists are empty. Each addSpawn takes a biome selector, a category,
     * a type, a weight and the minimum and maximum group size.
     */
    public static void registerSpawns() {
        // Biome spawns via Fabric API spawn registration.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_FOREST), MobCategory.MONSTER, TROLL, RARE, 1, 2);
        // Gremlins use a literal weight of 50, between UNCOMMON (40) and COMMON (100), in groups
        // of 2 to 4.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.PLAINS, Biomes.SUNFLOWER_PLAINS, Biomes.MEADOW, Biomes.DESERT, Biomes.SAVANNA, Biomes.SNOWY_PLAINS, Biomes.TAIGA), MobCategory.MONSTER, GREMLIN, 50, 2, 4);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.SWAMP, Biomes.MANGROVE_SWAMP, Biomes.PALE_GARDEN), MobCategory.MONSTER, KOBOLD_GREEN, UNCOMMON, 2, 4);
        // A second entry for the same type: green kobolds get both the listed swamp biomes and
        // every biome tagged as hill.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_HILL), MobCategory.MONSTER, KOBOLD_GREEN, UNCOMMON, 2, 4);
        // Blue kobolds are spread over three entries (beach tag, river tag and stony shore), each
        // with weight 50.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_BEACH), MobCategory.MONSTER, KOBOLD_BLUE, 50, 2, 4);
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_RIVER), MobCategory.MONSTER, KOBOLD_BLUE, 50, 2, 4);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.STONY_SHORE), MobCategory.MONSTER, KOBOLD_BLUE, 50, 2, 4);
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_OCEAN), MobCategory.MONSTER, LIZARDMAN, UNCOMMON, 1, 3);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.DARK_FOREST, Biomes.PALE_GARDEN, Biomes.STONY_PEAKS), MobCategory.MONSTER, HARPY, UNCOMMON, 1, 3);
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_HILL), MobCategory.MONSTER, HARPY, UNCOMMON, 1, 3);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.MEADOW, Biomes.FROZEN_PEAKS, Biomes.JAGGED_PEAKS, Biomes.SNOWY_SLOPES, Biomes.CHERRY_GROVE), MobCategory.MONSTER, HARPY, UNCOMMON, 1, 3);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.DESERT), MobCategory.MONSTER, THRIKREEN, UNCOMMON, 2, 3);
        // Alligators likewise get three separate entries with the same UNCOMMON weight and a group
        // size of 1 to 2.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_BEACH), MobCategory.MONSTER, ALLIGATOR, UNCOMMON, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_RIVER), MobCategory.MONSTER, ALLIGATOR, UNCOMMON, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.DESERT, Biomes.STONY_SHORE, Biomes.SWAMP, Biomes.MANGROVE_SWAMP), MobCategory.MONSTER, ALLIGATOR, UNCOMMON, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_OCEAN), MobCategory.MONSTER, GIANTCRAB, RARE, 1, 2);
        // Whales are the only entry here added under WATER_CREATURE, and the merfolk the only ones
        // under their own category. All the others are added as MONSTER.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_DEEP_OCEAN), MobCategory.WATER_CREATURE, WHALE, RARE, 1, 1);
        // The reaper type spawns in the pale garden with the COMMON weight (100), one at a time.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.PALE_GARDEN), MobCategory.MONSTER, REAPER, COMMON, 1, 1);
        // Each dragon colour has its own biome set, uses VERY_VERY_RARE (weight 1) and spawns
        // alone.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_MOUNTAIN), MobCategory.MONSTER, DRAGON_RED, VERY_VERY_RARE, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.SNOWY_PLAINS, Biomes.SNOWY_TAIGA, Biomes.SNOWY_SLOPES, Biomes.SNOWY_BEACH,
                Biomes.ICE_SPIKES, Biomes.FROZEN_PEAKS, Biomes.FROZEN_RIVER, Biomes.FROZEN_OCEAN, Biomes.DEEP_FROZEN_OCEAN,
                Biomes.GROVE, Biomes.JAGGED_PEAKS), MobCategory.MONSTER, DRAGON_BLUE, VERY_VERY_RARE, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.PALE_GARDEN, Biomes.SWAMP, Biomes.MANGROVE_SWAMP), MobCategory.MONSTER, DRAGON_GREEN, VERY_VERY_RARE, 1, 1);
        // Stone harpies, cyclopes and minotaurs share the two cave biomes but use different
        // weights: 1, 6 and 40.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.DRIPSTONE_CAVES, Biomes.LUSH_CAVES), MobCategory.MONSTER, HARPY_STONE, VERY_VERY_RARE, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.DRIPSTONE_CAVES, Biomes.LUSH_CAVES), MobCategory.MONSTER, CYCLOPS, VERY_RARE, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(Biomes.DRIPSTONE_CAVES, Biomes.LUSH_CAVES), MobCategory.MONSTER, MINOTAUR, UNCOMMON, 1, 1);
        // Only the ORDINARY-role male and female types get natural ocean spawns; merfolk of every
        // other role have no spawn entry here.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_OCEAN), MerfolkEntity.category(), merfolkMaleType(), MERFOLK_WEIGHT, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_OCEAN), MerfolkEntity.category(), merfolkFemaleType(), MERFOLK_WEIGHT, 1, 1);
    }

    /** Registers a beast with the default {@link MobCategory#MONSTER} category. */
    private static <T extends Mob> EntityType<T> registerMob(String path, EntityType.EntityFactory<T> factory, float w, float h) {
        // Defaults the loot table to kept, so the type is built without noLootTable().
        return registerMob(path, factory, w, h, true);
    }

    private static <T extends Mob> EntityType<T> registerMob(String path, EntityType.EntityFactory<T> factory, float w, float h, boolean hasLootTable) {
        // Defaults the category to MONSTER for callers that pass only the loot-table flag.
        return registerMob(path, factory, w, h, hasLootTable, MobCategory.MONSTER);
    }

    /**
     * Shared by every registerMob overload; T extends Mob, so only mob factories go through here.
     */
    private static <T extends Mob> EntityType<T> registerMob(String path, EntityType.EntityFactory<T> factory, float w, float h, boolean hasLootTable, MobCategory category) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhbeast", path));
        // Every type built here gets client tracking range 10.
        EntityType.Builder<T> builder = EntityType.Builder.of(factory, category).sized(w, h).clientTrackingRange(10);
        // The builder is reassigned because noLootTable() returns the builder for chaining.
        if (!hasLootTable) builder = builder.noLootTable();
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    private static EntityType<MerfolkEntity> merfolkMaleType() { return merfolkType(MerfolkEntity.Body.MALE); }
    private static EntityType<MerfolkEntity> merfolkFemaleType() { return merfolkType(MerfolkEntity.Body.FEMALE); }
    /**
     * Linear scan over the parallel lists for the entry with the given body and the ORDINARY role.
     * With MALE this returns the type registered as "merfolk_male".
     */
    private static EntityType<MerfolkEntity> merfolkType(MerfolkEntity.Body body) {
        for (int i = 0; i < MERFOLK.size(); i++) {
            if (MERFOLK_BODY.get(i) == body && MERFOLK_ROLE.get(i) == MerfolkEntity.Role.ORDINARY) return MERFOLK.get(i);
        }
        // Reached when register() has not filled the lists yet, so registerSpawns() fails fast
        // instead of adding a null type.
        throw new IllegalStateException("no ORDINARY merfolk registered for body " + body);
    }
}
