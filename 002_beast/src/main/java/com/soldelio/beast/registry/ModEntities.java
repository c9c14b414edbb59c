/*
 * Creates the mod's entity types under the "jrhbeast" namespace and holds them in static fields.
 * It then builds attribute suppliers for the living types, adds biome spawn entries with weights
 * and group sizes, and sets spawn placement rules. The steps depend on order: register() must run
 * first, because registerAttributes(), registerSpawns() and all() read the fields and merfolk
 * lists it fills. onAttributes() then hands the queued attribute builders to the attribute
 * creation event. The three merfolk lists are parallel: index i in each describes the same merfolk
 * type.
 */
package com.soldelio.beast.registry;

import com.soldelio.beast.entity.AlligatorEntity;
import com.soldelio.beast.entity.CyclopsEntity;
import com.soldelio.beast.entity.DragonBreath;
import com.soldelio.beast.entity.DragonEntity;
import com.soldelio.beast.entity.DragonPartEntity;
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
import com.soldelio.beast.neoforge.compat.BiomeModifications;
import com.soldelio.beast.neoforge.compat.BiomeSelectors;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

/*
 * Registers the mod's entity types, their attributes, biome spawns and spawn placements.
 */
public final class ModEntities {

    /**
     * Only static members are used, so the private constructor keeps the class from being
     * instantiated.
     */
    private ModEntities() {}

    /**
     * These fields stay null until register() assigns them. Code that reads them earlier, such as
     * registerAttributes() or registerSpawns(), would see null types.
     */
    public static EntityType<TrollEntity> TROLL;
    public static EntityType<GremlinEntity> GREMLIN;
    /**
     * Declared alongside the others but assigned last in register(), after all merfolk types.
     */
    public static EntityType<DragonPartEntity> DRAGON_PART;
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
    // One merfolk entity type per body × role combination, in enum order.
    // Parallel lists so consumers can find each merfolk type by body and role.
    public static final List<EntityType<MerfolkEntity>> MERFOLK = new java.util.ArrayList<>();
    /**
     * MERFOLK_BODY.get(i) and MERFOLK_ROLE.get(i) describe MERFOLK.get(i). merfolkType() depends
     * on the three lists always growing together in register().
     */
    public static final List<MerfolkEntity.Body> MERFOLK_BODY = new java.util.ArrayList<>();
    public static final List<MerfolkEntity.Role> MERFOLK_ROLE = new java.util.ArrayList<>();

    /**
     * Registers every type into the built-in entity type registry and stores each one in its
     * field. The registration order here is the order in which the registry receives the entries.
     */
    public static void register() {
        // Arguments are path, factory, width, height, eye height, whether to keep a loot table,
        // and category. The troll is 2.155 wide and 3.5 tall, with eyes at 3.29, and keeps its
        // default loot table.
        TROLL = registerMob("troll", TrollEntity::new, 2.155f, 3.5f, 3.29f, true, MobCategory.MONSTER);
        GREMLIN = registerMob("gremlin", GremlinEntity::new, 0.607f, 0.8f, 0.547f, true, MobCategory.MONSTER);
        LIZARDMAN = registerMob("lizardman", LizardmanEntity::new, 0.779f, 1.95f, 1.753f, true, MobCategory.MONSTER);
        KOBOLD_GREEN = registerKobold("kobold_green", KoboldEntity.Variant.GREEN);
        KOBOLD_BLUE = registerKobold("kobold_blue", KoboldEntity.Variant.BLUE);
        // Passing false for the loot table makes registerMob call noLootTable() for the tengu.
        TENGU = registerMob("tengu", TenguEntity::new, 0.844f, 2.3f, 2.066f, false, TenguEntity.category());
        // The whale uses the overload without an eye height, so the builder's default eye height
        // applies to its 8 × 4 box.
        WHALE = registerMob("whale", WhaleEntity::new, 8, 4, true, WhaleEntity.category());
        THRIKREEN = registerMob("thrikreen", ThriKreenEntity::new, 1.573f, 2.0f, 1.724f, true, ThriKreenEntity.category());
        ALLIGATOR = registerMob("alligator", AlligatorEntity::new, 1.6f, 0.8f, true, AlligatorEntity.category());
        HARPY = registerHarpy("harpy", HarpyEntity.Variant.ORDINARY);
        HARPY_STONE = registerHarpy("harpy_stone", HarpyEntity.Variant.STONE);
        CYCLOPS = registerMob("cyclops", CyclopsEntity::new, 2.441f, 5.0f, 4.043f, true, CyclopsEntity.category());
        MINOTAUR = registerMob("minotaur", MinotaurEntity::new, 1.5f, MinotaurEntity.MINOTAUR_HEIGHT, 2.291f, true, MinotaurEntity.category());
        // The REAPER field is registered under the path "treant", so its registry id does not
        // match the field name.
        REAPER = registerMob("treant", ReaperEntity::new, 2, 6, true, ReaperEntity.category());
        GIANTCRAB = registerMob("giantcrab", GiantCrabEntity::new, 2.26f, 1.45f, 1.139f, true, GiantCrabEntity.category());
        DRAGON_RED = registerDragon("dragon_red", DragonEntity.Variant.RED);
        DRAGON_GREEN = registerDragon("dragon_green", DragonEntity.Variant.GREEN);
        DRAGON_BLUE = registerDragon("dragon_blue", DragonEntity.Variant.BLUE);
        DRAGON_BREATH = registerBreath();
        // Register every body × role merfolk combination, in enum order.
        MERFOLK.clear();
        MERFOLK_BODY.clear();
        MERFOLK_ROLE.clear();
        // The nested loop walks bodies in the outer loop and roles in the inner loop. For body
        // MALE, every role is added before any role of the next body.
        for (MerfolkEntity.Body b : MerfolkEntity.Body.values()) {
            for (MerfolkEntity.Role r : MerfolkEntity.Role.values()) {
                MERFOLK.add(registerMerfolk(b, r));
                MERFOLK_BODY.add(b);
                MERFOLK_ROLE.add(r);
            }
        }
        // The dragon part type is registered after everything else, so it is the last jrhbeast
        // entity type added here.
        DRAGON_PART = registerDragonPart();
    }

    // Registry path "merfolk_<body>", with "_<role>" appended for non-ordinary roles.
    private static EntityType<MerfolkEntity> registerMerfolk(MerfolkEntity.Body body, MerfolkEntity.Role role) {
        // Builds the path from lower-case enum names. MALE with ORDINARY gives "merfolk_male", and
        // MALE with a role named GUARD would give "merfolk_male_guard". registerAttributes() tests
        // that suffix.
        String path = "merfolk_" + body.name().toLowerCase(Locale.ROOT)
                + (role == MerfolkEntity.Role.ORDINARY ? "" : "_" + role.name().toLowerCase(Locale.ROOT));
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("jrhbeast", path));
        // The lambda captures role and body, so every merfolk type builds entities with its own
        // fixed combination. All combinations share a 0.6 × 1.9 box and have no loot table.
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, EntityType.Builder
                .of((EntityType<MerfolkEntity> t, Level l) -> new MerfolkEntity(t, l, role, body), MerfolkEntity
                        .category())
                .sized(0.6F, 1.9F)
                .clientTrackingRange(10)
                .noLootTable()
                .build(key));
    }

    /** Ordinary-role merfolk type for the male / female body. */
    private static EntityType<MerfolkEntity> merfolkMaleType() { return merfolkType(MerfolkEntity.Body.MALE); }
    /**
     * Both wrappers pick the ORDINARY-role type for one body. registerSpawns() uses them for the
     * two ocean spawn entries.
     */
    private static EntityType<MerfolkEntity> merfolkFemaleType() { return merfolkType(MerfolkEntity.Body.FEMALE); }

    /**
     * Does a linear scan over the parallel lists and returns the first index whose body matches
     * and whose role is ORDINARY. The lists only hold entries after register() has run.
     */
    private static EntityType<MerfolkEntity> merfolkType(MerfolkEntity.Body body) {
        for (int i = 0; i < MERFOLK.size(); i++)
            if (MERFOLK_BODY.get(i) == body && MERFOLK_ROLE.get(i) == MerfolkEntity.Role.ORDINARY) return MERFOLK.get(i);
        // Reached when register() has not filled the lists yet, or when no ORDINARY entry exists
        // for the body. registerSpawns() would then fail with this exception.
        throw new IllegalStateException("no ORDINARY merfolk registered for body " + body);
    }

    /**
     * All three dragon colours share this helper. The variant is captured in the factory lambda,
     * and the type keeps a loot table because noLootTable() is not called.
     */
    private static EntityType<DragonEntity> registerDragon(
        final String path, final DragonEntity.Variant variant) {
        final ResourceKey<EntityType<?>> key = ResourceKey.create(
            Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhbeast", path));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, EntityType.Builder
            .of((EntityType<DragonEntity> t, Level l) -> new DragonEntity(t, l, variant),
                DragonEntity.category())
            .sized(2.9F, 3.3F)
            .eyeHeight(4.539F)
            .clientTrackingRange(10)
            .build(key));
    }

    /**
     * Dragon breath is a MISC entity with a 0.6 cube box and a tracking range of 8. It has no loot
     * table and no attributes entry.
     */
    private static EntityType<DragonBreath> registerBreath() {
        final ResourceKey<EntityType<?>> key = ResourceKey.create(
            Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhbeast", "dragon_breath"));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, EntityType.Builder
            .of(DragonBreath::new, MobCategory.MISC)
            .sized(0.6F, 0.6F)
            .clientTrackingRange(8)
            .noLootTable()
            .build(key));
    }

    /**
     * Both harpy variants share a 0.36 × 1.597 box with eyes at 1.474. The category comes from
     * HarpyEntity.category().
     */
    private static EntityType<HarpyEntity> registerHarpy(
        final String path,
        final HarpyEntity.Variant variant
    ) {
        final ResourceKey<EntityType<?>> key = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("jrhbeast", path)
        );
        return Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            key,
            EntityType.Builder
                .of((EntityType<HarpyEntity> t, Level level) -> new HarpyEntity(t, level, variant), HarpyEntity.category())
                .sized(0.36F, 1.597F)
                .eyeHeight(1.474F)
                .clientTrackingRange(10)
                .build(key)
        );
    }

    /**
     * Both kobold colours share one size and are fixed to MONSTER, unlike helpers that ask the
     * entity class for its category.
     */
    private static EntityType<KoboldEntity> registerKobold(
        final String path,
        final KoboldEntity.Variant variant
    ) {
        final ResourceKey<EntityType<?>> key = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("jrhbeast", path)
        );
        return Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            key,
            EntityType.Builder
                .of((EntityType<KoboldEntity> t, Level level) -> new KoboldEntity(t, level, variant), MobCategory.MONSTER)
                .sized(0.624F, 1.3F)
                .eyeHeight(1.182F)
                .clientTrackingRange(10)
                .build(key)
        );
    }

    // --- Attributes ---

    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> ATTRIBUTES =
        new LinkedHashMap<>();

    /** Every public {@code EntityType} field of this class, including the merfolk list. */
    public static List<EntityType<?>> all() {
        // Collects types by reflection rather than from a hand-kept list, so a new public static
        // EntityType field is picked up automatically.
        List<EntityType<?>> out = new java.util.ArrayList<>();
        // getFields() returns only public fields, in an order the JVM does not guarantee, so
        // callers should not rely on the result's order.
        for (java.lang.reflect.Field f : ModEntities.class.getFields()) {
            try {
                // Every field here is static, so a null receiver works. A field that is still null
                // fails both instanceof checks and is skipped.
                Object v = f.get(null);
                // Lists are scanned element by element. MERFOLK contributes its types, while
                // MERFOLK_BODY and MERFOLK_ROLE hold enum values, which fail the check and add
                // nothing.
                if (v instanceof EntityType<?> t) out.add(t);
                else if (v instanceof List<?> l)
                    for (Object o : l)
                        if (o instanceof EntityType<?> t2) out.add(t2);
            } catch (IllegalAccessException ignored) {}
        }
        return out;
    }

    /**
     * Queues one attribute builder per living type, keyed by the type objects that register()
     * created. It must run after register() and before onAttributes() hands the map to the event.
     */
    public static void registerAttributes() {
        ATTRIBUTES.put(TROLL, TrollEntity.createAttributes());
        ATTRIBUTES.put(GREMLIN, GremlinEntity.createAttributes());
        ATTRIBUTES.put(LIZARDMAN, LizardmanEntity.createAttributes());
        ATTRIBUTES.put(KOBOLD_GREEN, KoboldEntity.createGreenAttributes());
        ATTRIBUTES.put(KOBOLD_BLUE, KoboldEntity.createBlueAttributes());
        ATTRIBUTES.put(TENGU, TenguEntity.createAttributes());
        ATTRIBUTES.put(WHALE, WhaleEntity.createAttributes());
        ATTRIBUTES.put(THRIKREEN, ThriKreenEntity.createAttributes());
        ATTRIBUTES.put(ALLIGATOR, AlligatorEntity.createAttributes());
        ATTRIBUTES.put(CYCLOPS, CyclopsEntity.createAttributes());
        ATTRIBUTES.put(MINOTAUR, MinotaurEntity.createAttributes());
        ATTRIBUTES.put(REAPER, ReaperEntity.createAttributes());      // Treant
        ATTRIBUTES.put(GIANTCRAB, GiantCrabEntity.createAttributes());
        ATTRIBUTES.put(DRAGON_RED, DragonEntity.createRedAttributes());
        ATTRIBUTES.put(DRAGON_GREEN, DragonEntity.createGreenAttributes());
        ATTRIBUTES.put(DRAGON_BLUE, DragonEntity.createBlueAttributes());
        ATTRIBUTES.put(HARPY, HarpyEntity.createAttributes());
        ATTRIBUTES.put(HARPY_STONE, HarpyEntity.createStoneAttributes());
        // Merfolk types whose registry path ends in "_guard" get guard attributes,
        // all others the ordinary merfolk attributes.
        for (int i = 0; i < MERFOLK.size(); i++) {
            // Looks up the id the registry holds for this merfolk type, so the choice below
            // follows the path built in registerMerfolk.
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(MERFOLK.get(i));
            // A type missing from the registry has no id, and the null guard treats it as
            // ordinary. Only paths ending in "_guard" get guard attributes.
            boolean guard = id != null && id.getPath().endsWith("_guard");
            ATTRIBUTES.put(MERFOLK.get(i), guard ? MerfolkEntity.createGuardAttributes() : MerfolkEntity.createAttributes());
        }
    }

    // --- Spawns ---

    private static final int COMMON        = 100;
    /**
     * These values are weights relative to the other entries of the same category in a biome. In a
     * biome holding one entry of 40 and one of 15, the first is picked 40 times in 55.
     */
    private static final int UNCOMMON      = 40;
    private static final int RARE          = 15;
    private static final int VERY_RARE     = 6;
    private static final int VERY_VERY_RARE = 1;
    /**
     * Merfolk use a weight of 2, below every named rarity level except VERY_VERY_RARE.
     */
    private static final int MERFOLK_WEIGHT = 2;

    /**
     * Each addSpawn call takes a biome selector, a category, a type, a weight, and a minimum and
     * maximum group size. The gremlin weight RARE - 3 comes to 12. Both merfolk lookups throw
     * unless register() ran first. Placement rules are set at the end.
     */
    public static void registerSpawns() {
        // Trolls — forests; group 1-2
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_FOREST),
            MobCategory.MONSTER, TROLL, RARE, 1, 2);

        // Gremlins — open overworld biomes; solitary
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.PLAINS,
                net.minecraft.world.level.biome.Biomes.SUNFLOWER_PLAINS,
                net.minecraft.world.level.biome.Biomes.MEADOW,
                net.minecraft.world.level.biome.Biomes.DESERT,
                net.minecraft.world.level.biome.Biomes.SAVANNA,
                net.minecraft.world.level.biome.Biomes.SNOWY_PLAINS,
                net.minecraft.world.level.biome.Biomes.TAIGA),
            MobCategory.MONSTER, GREMLIN, RARE - 3, 1, 1);

        // Kobolds (green) — swamps, hills; group 2-4
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.SWAMP,
                net.minecraft.world.level.biome.Biomes.MANGROVE_SWAMP,
                net.minecraft.world.level.biome.Biomes.PALE_GARDEN),
            MobCategory.MONSTER, KOBOLD_GREEN, UNCOMMON, 2, 4);
        // Green kobolds get a second entry for hill biomes, with the same weight and group size as
        // in swamps.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_HILL),
            MobCategory.MONSTER, KOBOLD_GREEN, UNCOMMON, 2, 4);

        // Kobolds (blue) — beaches, rivers, stony shore; group 2-4
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_BEACH),
            MobCategory.MONSTER, KOBOLD_BLUE, UNCOMMON + 10, 2, 4);
        // The blue kobold weight UNCOMMON + 10 comes to 50, the same on beaches, rivers and stony
        // shore.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_RIVER),
            MobCategory.MONSTER, KOBOLD_BLUE, UNCOMMON + 10, 2, 4);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.STONY_SHORE),
            MobCategory.MONSTER, KOBOLD_BLUE, UNCOMMON + 10, 2, 4);

        // Lizardmen — ocean biomes; group 1-3
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_OCEAN),
            MobCategory.MONSTER, LIZARDMAN, UNCOMMON, 1, 3);

        // Harpies — dark forest, hills, mountains; group 1-3 (small flocks)
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.DARK_FOREST,
                net.minecraft.world.level.biome.Biomes.PALE_GARDEN,
                net.minecraft.world.level.biome.Biomes.STONY_PEAKS),
            MobCategory.MONSTER, HARPY, UNCOMMON, 1, 3);
        // The harpy is spread over three calls: listed biome keys, the hill tag, and a second key
        // list. All three use weight 40 and groups of 1 to 3.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_HILL),
            MobCategory.MONSTER, HARPY, UNCOMMON, 1, 3);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.MEADOW,
                net.minecraft.world.level.biome.Biomes.FROZEN_PEAKS,
                net.minecraft.world.level.biome.Biomes.JAGGED_PEAKS,
                net.minecraft.world.level.biome.Biomes.SNOWY_SLOPES,
                net.minecraft.world.level.biome.Biomes.CHERRY_GROVE),
            MobCategory.MONSTER, HARPY, UNCOMMON, 1, 3);

        // ThriKreen — desert; group 2-3
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.DESERT),
            MobCategory.MONSTER, THRIKREEN, UNCOMMON, 2, 3);

        // Alligators — beaches, rivers, desert, stony shore and swamps; group 1-2
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_BEACH),
            MobCategory.MONSTER, ALLIGATOR, UNCOMMON, 1, 2);
        // Alligators are added by beach tag, river tag and a key list, all at weight 40 with
        // groups of 1 to 2.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_RIVER),
            MobCategory.MONSTER, ALLIGATOR, UNCOMMON, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.DESERT,
                net.minecraft.world.level.biome.Biomes.STONY_SHORE,
                net.minecraft.world.level.biome.Biomes.SWAMP,
                net.minecraft.world.level.biome.Biomes.MANGROVE_SWAMP),
            MobCategory.MONSTER, ALLIGATOR, UNCOMMON, 1, 2);

        // Giant Crabs — ocean; solitary or pairs
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_OCEAN),
            MobCategory.MONSTER, GIANTCRAB, RARE, 1, 2);

        // Whales — deep ocean biomes; solitary
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_DEEP_OCEAN),
            MobCategory.WATER_CREATURE, WHALE, RARE, 1, 1);

        // Reapers (Treants) — pale garden; solitary
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.PALE_GARDEN),
            MobCategory.MONSTER, REAPER, COMMON, 1, 1);

        // Red Dragon — mountains
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_MOUNTAIN),
            MobCategory.MONSTER, DRAGON_RED, VERY_VERY_RARE, 1, 1);
        // Blue Dragon — snowy and frozen biomes
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.SNOWY_PLAINS,
                net.minecraft.world.level.biome.Biomes.SNOWY_TAIGA,
                net.minecraft.world.level.biome.Biomes.SNOWY_SLOPES,
                net.minecraft.world.level.biome.Biomes.SNOWY_BEACH,
                net.minecraft.world.level.biome.Biomes.ICE_SPIKES,
                net.minecraft.world.level.biome.Biomes.FROZEN_PEAKS,
                net.minecraft.world.level.biome.Biomes.FROZEN_RIVER,
                net.minecraft.world.level.biome.Biomes.FROZEN_OCEAN,
                net.minecraft.world.level.biome.Biomes.DEEP_FROZEN_OCEAN,
                net.minecraft.world.level.biome.Biomes.GROVE,
                net.minecraft.world.level.biome.Biomes.JAGGED_PEAKS),
            MobCategory.MONSTER, DRAGON_BLUE, VERY_VERY_RARE, 1, 1);
        // Green Dragon — swamps and the pale garden
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.PALE_GARDEN,
                net.minecraft.world.level.biome.Biomes.SWAMP,
                net.minecraft.world.level.biome.Biomes.MANGROVE_SWAMP),
            MobCategory.MONSTER, DRAGON_GREEN, VERY_VERY_RARE, 1, 1);

        // Stone Harpies — dripstone and lush caves; solitary
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.DRIPSTONE_CAVES,
                net.minecraft.world.level.biome.Biomes.LUSH_CAVES),
            MobCategory.MONSTER, HARPY_STONE, VERY_VERY_RARE, 1, 1);

        // Cyclops — dripstone and lush caves; solitary
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.DRIPSTONE_CAVES,
                net.minecraft.world.level.biome.Biomes.LUSH_CAVES),
            MobCategory.MONSTER, CYCLOPS, VERY_RARE, 1, 1);

        // Minotaur — dripstone and lush caves; solitary
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                net.minecraft.world.level.biome.Biomes.DRIPSTONE_CAVES,
                net.minecraft.world.level.biome.Biomes.LUSH_CAVES),
            MobCategory.MONSTER, MINOTAUR, UNCOMMON, 1, 1);

        // Merfolk (ordinary, both bodies) — oceans; solitary
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_OCEAN),
            MerfolkEntity.category(), merfolkMaleType(), MERFOLK_WEIGHT, 1, 1);
        // The female merfolk entry matches the male one, so each body gets a separate weight of 2
        // in every ocean biome.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_OCEAN),
            MerfolkEntity.category(), merfolkFemaleType(), MERFOLK_WEIGHT, 1, 1);

        // Spawn placement rules for the ground, amphibious and kobold mobs.
        registerGroundPlacements();
    }

    /**
     * Sets placement type, heightmap and spawn predicate for the ground, amphibious and kobold
     * mobs only. Types left out of the three lists keep whatever placement they otherwise have.
     */
    @SuppressWarnings("unchecked")
    private static void registerGroundPlacements() {
        // Amphibious mobs (crab, gator, lizardman) may spawn on ground or in water.
        var groundOrWater = (net.minecraft.world.entity.SpawnPlacementType)
            (level, pos, entityType) ->
                SpawnPlacementTypes.ON_GROUND.isSpawnPositionOk(level, pos, entityType)
                || SpawnPlacementTypes.IN_WATER.isSpawnPositionOk(level, pos, entityType);

        // These mobs need a valid ground position and then spawn whenever that check passes.
        var grounds = List.of(
            GREMLIN, MINOTAUR, TROLL, THRIKREEN, CYCLOPS
        );
        // Crab, alligator and lizardman use the combined ground-or-water check, so they can appear
        // both on land and in water.
        var amphibious = List.of(
            GIANTCRAB, ALLIGATOR, LIZARDMAN
        );

        // SpawnPlacements.register is looked up reflectively and made accessible.
        try {
            // The lookup needs the exact four parameter types. A mismatch throws
            // NoSuchMethodException, which the catch below turns into a startup failure.
            java.lang.reflect.Method register = net.minecraft.world.entity.SpawnPlacements.class
                .getDeclaredMethod("register", EntityType.class,
                    net.minecraft.world.entity.SpawnPlacementType.class,
                    net.minecraft.world.level.levelgen.Heightmap.Types.class,
                    net.minecraft.world.entity.SpawnPlacements.SpawnPredicate.class);
            // Lets invoke() call the method even when it is not public. invoke() below passes a
            // null receiver because register is static.
            register.setAccessible(true);
            // This predicate accepts every candidate, so for ground and amphibious mobs only the
            // placement type and heightmap limit where they appear.
            net.minecraft.world.entity.SpawnPlacements.SpawnPredicate always =
                (typeIgnored, levelIgnored, reason, posIgnored, rand) -> true;
            // Ground mobs are placed on the top block found by the heightmap that ignores leaves.
            for (EntityType<? extends Mob> t : grounds) {
                register.invoke(null,
                    t,
                    SpawnPlacementTypes.ON_GROUND,
                    net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    always);
            }
            // Same heightmap as the ground mobs, but with the combined check, so a water position
            // found there is also accepted.
            for (EntityType<? extends Mob> t : amphibious) {
                register.invoke(null,
                    t,
                    groundOrWater,
                    net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    always);
            }
            // Kobolds get their own spawn rule from KoboldEntity instead of the always-true
            // predicate.
            net.minecraft.world.entity.SpawnPlacements.SpawnPredicate<KoboldEntity> koboldPredicate =
                KoboldEntity::checkKoboldSpawnRules;
            for (EntityType<KoboldEntity> t : List.of(KOBOLD_GREEN, KOBOLD_BLUE)) {
                register.invoke(null,
                    t,
                    SpawnPlacementTypes.ON_GROUND,
                    net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    koboldPredicate);
            }
        } catch (ReflectiveOperationException e) {
            // Also catches InvocationTargetException, which is a ReflectiveOperationException. An
            // error thrown inside register itself is therefore wrapped here too, and the load
            // stops.
            throw new IllegalStateException("jrhbeast: could not register spawn placements", e);
        }
    }

    // --- Registration helper ---

    private static <T extends Mob> EntityType<T> registerMob(
            String path, EntityType.EntityFactory<T> factory,
            float width, float height, float eyeHeight,
            boolean hasLootTable, MobCategory category) {
        // Main registration path. It builds the key, sets the box, eye height and a tracking range
        // of 10, and registers the built type under that key.
        var key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhbeast", path));
        var builder = EntityType.Builder.of(factory, category)
                .sized(width, height)
                .eyeHeight(eyeHeight)
                .clientTrackingRange(10);
        // Only a false flag removes the loot table. True leaves the builder's default.
        if (!hasLootTable) builder = builder.noLootTable();
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    private static <T extends Mob> EntityType<T> registerMob(
            String path, EntityType.EntityFactory<T> factory,
            float width, float height) {
        // Shortest form: keeps the loot table and, through the next overload, uses MONSTER.
        return registerMob(path, factory, width, height, true);
    }

    private static <T extends Mob> EntityType<T> registerMob(
            String path, EntityType.EntityFactory<T> factory,
            float width, float height, boolean hasLootTable) {
        // Fills in MONSTER as the category and passes on the loot flag.
        return registerMob(path, factory, width, height, hasLootTable, MobCategory.MONSTER);
    }

    private static <T extends Mob> EntityType<T> registerMob(
            String path, EntityType.EntityFactory<T> factory,
            float width, float height, boolean hasLootTable, MobCategory category) {
        // Same steps as the main helper but with no eyeHeight call, so the builder's default eye
        // height stays. WHALE, ALLIGATOR and REAPER use this path.
        var key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhbeast", path));
        var builder = EntityType.Builder.of(factory, category)
                .sized(width, height)
                .clientTrackingRange(10);
        if (!hasLootTable) builder = builder.noLootTable();
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    // --- Dragon sub-part entity (not summonable, not saved) ---

    private static EntityType<DragonPartEntity> registerDragonPart() {
        // The part type is a MISC entity with a 1 × 1 box. register() stores it in DRAGON_PART.
        final ResourceKey<EntityType<?>> key = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("jrhbeast", "dragon_part")
        );
        // noSummon and noSave keep parts from being summoned by command or written to disk.
        // updateInterval(1) sends their position to clients every tick.
        return Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            key,
            EntityType.Builder
                .of(DragonPartEntity::new, MobCategory.MISC)
                .sized(1.0F, 1.0F)
                .noSummon()
                .noSave()
                .noLootTable()
                .clientTrackingRange(10)
                .updateInterval(1)
                .build(key)
        );
    }

    // --- Attribute wiring ---

    public static void onAttributes(EntityAttributeCreationEvent event) {
        // Builds each queued builder and hands it to the event in insertion order. The
        // LinkedHashMap keeps that order. If registerAttributes() has not run, the map is empty
        // and no attributes are supplied.
        ATTRIBUTES.forEach((type, builder) -> {
            event.put(type, builder.build());
        });
    }
}
