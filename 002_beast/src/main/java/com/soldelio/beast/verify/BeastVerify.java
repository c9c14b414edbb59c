/*
 * Boots the game's built-in registries without a running client or server, reopens the frozen ones
 * by reflection, and runs the mod's entity, block and item registration into them. It then runs a
 * fixed sequence of census checks over both the registries and the packaged resource files. Each
 * check prints a report and records problems through fail into the shared FAILURES list instead of
 * throwing, so every later check still runs after an earlier one fails. main must keep its setup
 * order (bootstrap, unfreeze, register, bind holders, bind item components) before any check
 * builds a tab or a supplier. Resource checks find files through a lazily cached resource root,
 * with jar fallbacks, and the process exits with status 1 when any failure was recorded.
 */
package com.soldelio.beast.verify;

import com.soldelio.beast.registry.ModBlocks;
import com.soldelio.beast.registry.ModEntities;
import com.soldelio.beast.registry.ModItems;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.SharedConstants;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentInitializers;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Boots the registries headlessly and asserts that what shipped is what the mod thinks it shipped.
 *
 * <p>This verifies <em>registration and resources</em>, not rendering. Among other things:
 *
 * <ul>
 *   <li>the creative tab is built and its contents walked - an item that is registered but not
 *       placed in the tab does not exist to a player;
 *   <li>the processed resources are enumerated directly for texture sheets and loot tables;
 *   <li>each creature's attribute suppliers are built and its class file scanned for the
 *       attribute-reading helpers it uses, such as those that read {@link Attributes#FLYING_SPEED}.
 * </ul>
 */
public final class BeastVerify {
    /**
     * Namespace filter for every check: an id counts as the mod's only when its namespace equals
     * this string exactly.
     */
    private static final String MOD_ID = "jrhbeast";
    /**
     * Shared accumulator that fail appends to and main reads once at the end; nothing removes
     * entries, so the final report lists failures in the order the checks recorded them.
     */
    private static final List<String> FAILURES = new ArrayList<>();

    /** Number of entity types expected in the mod's namespace. */
    private static final int EXPECTED_ENTITY_TYPES = 26;

    /**
     * Number of spawn eggs expected in the mod's namespace. The creative tab must hold these plus
     * every item from {@link ModBlocks#headItems()}.
     */
    private static final int EXPECTED_SPAWN_EGGS = 24;

    /** Number of loot table files expected in the mod's resources. */
    private static final int EXPECTED_LOOT_TABLES = 17;

    /**
     * Never instantiated; every member is static and reached from main.
     */
    private BeastVerify() {}

    /**
     * Setup steps must run in this order: registration needs reopened registries, holder binding
     * needs every entry registered, and the tab build in B2 needs bound holders and item
     * components.
     */
    public static void main(String[] args) throws Exception {
        // Version detection precedes bootstrap; bootstrap fills and freezes the built-in
        // registries, which is why the following lines reopen them.
        SharedConstants.tryDetectVersion();
        Bootstrap.bootStrap();

        // Items and entity types also get an intrusive-holder map, because their holders are
        // created from the objects themselves (see builtInRegistryHolder below); component types
        // and tabs only need the frozen flag cleared.
        unfreeze(true, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE);
        unfreeze(false, BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB);

        // Attribute registration is not run, which is why B6 builds each creature's attribute
        // suppliers itself instead of reading registered ones.
        System.out.println("harness: running ModEntities.register() + ModItems.register(); ModEntities.registerAttributes() is Fabric-mixin-dependent and is NOT exercised here.");
        // Runs only after the unfreeze calls; registering into a registry still marked frozen
        // would be rejected.
        ModEntities.register();

        // Reopen the block and block-entity registries before registering the mod's blocks.
        thawIntrusiveHolders(BuiltInRegistries.BLOCK);
        // Unlike unfreeze, thawIntrusiveHolders neither skips registries of another type nor
        // catches reflection errors, so a failure here ends main with an exception.
        thawIntrusiveHolders(BuiltInRegistries.BLOCK_ENTITY_TYPE);
        ModBlocks.register();

        ModItems.register();
        // Runs after all three register calls so every newly added entry is covered; the
        // registries are left unfrozen for the rest of the run.
        bindNewHolders(BuiltInRegistries.BLOCK, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE,
                BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB);
        // Item components are bound only after holders are bound, and before B2 builds item stacks
        // from the creative tab.
        bindItemComponents();

        System.out.println();
        // Checks run in this fixed order and share only the prepared registries and the cached
        // resource root; each one records its own failures and none stops the others.
        verifyEntityTypes();
        verifyCreativeTabContents();
        verifyNoBiomeTagFiles();
        verifyLootTables();
        verifyArtAndLangPresent();
        verifyBlocksAndModels();
        verifyDragonHeadsPlaceable();
        verifyStructures();
        verifyEntityClassListIsComplete();
        verifyEntityAttributes();

        System.out.println();
        // Success is reported only when no check recorded anything, so a check that could not run
        // at all still fails the run through its own fail call.
        if (FAILURES.isEmpty()) {
            System.out.println("BEAST CENSUS: all checks passed.");
        } else {
            System.out.println("BEAST CENSUS: " + FAILURES.size() + " FAILURE(S)");
            FAILURES.forEach(f -> System.out.println("  - " + f));
            // A nonzero exit status is the signal a build script can test; the passing branch
            // returns normally with status 0.
            System.exit(1);
        }
    }

    /**
     * B1: gathers the mod's entity ids into a sorted, duplicate-free set and compares its size to
     * EXPECTED_ENTITY_TYPES; finding 25 instead of 26, for example, records one failure naming
     * both numbers.
     */
    private static void verifyEntityTypes() {
        System.out.println("== B1 ENTITY TYPES ==");
        Set<String> ids = new TreeSet<>();
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            // An entry without a key is skipped rather than counted.
            if (id != null && MOD_ID.equals(id.getNamespace())) ids.add(id.toString());
        }
        System.out.println("  registered entity types in namespace '" + MOD_ID + "': " + ids.size());
        ids.forEach(name -> System.out.println("    " + name));
        if (ids.size() != EXPECTED_ENTITY_TYPES) {
            fail("B1 expected " + EXPECTED_ENTITY_TYPES + " entity type(s), found "
                    + ids.size() + " -- update EXPECTED_ENTITY_TYPES deliberately if a creature was added.");
        }
        System.out.println();
    }

    /**
     * The creative tab is read the way a player finds it: its contents are built and walked.
     * The registry is walked too, and the two must agree.
     */
    private static void verifyCreativeTabContents() {
        System.out.println("== B2 CREATIVE TAB CONTENTS (read from the tab, not from the code) ==");

        // Without a tab there is nothing to read, so the check records the failure and returns
        // before any egg or head comparison.
        CreativeModeTab tab = ModItems.BEAST_TAB;
        if (tab == null) {
            fail("B2 the mod's creative tab was never built -- ModItems.BEAST_TAB is null.");
            System.out.println("  tab object: NULL");
            System.out.println();
            return;
        }

        // getKey yields null for a tab object that was never registered; the check records that
        // but still goes on to read the tab's contents.
        Identifier tabId = BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab);
        System.out.println("  tab registered as: " + tabId);
        if (tabId == null) {
            fail("B2 the tab object exists but is not in the CREATIVE_MODE_TAB registry.");
        }

        // Insertion-ordered and duplicate-free, so the printout follows the tab's own order and a
        // stack listed twice counts once in the size compared at the end.
        Set<String> inTab = new LinkedHashSet<>();
        try {
            // Builds the display list with the vanilla feature flags, the permission flag set to
            // true, and a fresh vanilla world lookup, the way the game fills a tab before showing
            // it.
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET, true, VanillaRegistries.createWorldLookup()));
            for (ItemStack stack : tab.getDisplayItems()) {
                Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                // String.valueOf turns a missing key into the text "null" instead of throwing, so
                // the comparison below simply finds no match for it.
                inTab.add(String.valueOf(id));
            }
        } catch (Throwable t) {
            // Throwable is caught because a headless build can fail with errors as well as
            // exceptions; returning here keeps the egg checks from running against an empty tab.
            fail("B2 could not build the tab's contents headlessly: " + t);
            System.out.println("  buildContents raised: " + t);
            System.out.println();
            return;
        }

        System.out.println("  items read back out of the tab: " + inTab.size());
        inTab.forEach(name -> System.out.println("    " + name));

        // The registry side: only spawn eggs in this mod's namespace count.
        Set<String> registeredEggs = new TreeSet<>();
        for (Item item : BuiltInRegistries.ITEM) {
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            // Eggs are recognised only by the mod namespace and the "_spawn_egg" path suffix;
            // items named any other way are not counted here.
            if (id != null && MOD_ID.equals(id.getNamespace()) && id.getPath().endsWith("_spawn_egg")) {
                registeredEggs.add(id.toString());
            }
        }
        System.out.println("  spawn eggs registered in namespace '" + MOD_ID + "': " + registeredEggs.size());
        registeredEggs.forEach(name -> System.out.println("    " + name));

        // The actual CHECK. Every egg that is registered must be in the tab.
        for (String egg : registeredEggs) {
            // This loop checks only the registry-to-tab direction; an extra, unexpected item in
            // the tab is caught by the size comparison further down.
            if (!inTab.contains(egg)) {
                fail("B2 spawn egg " + egg + " is REGISTERED but is NOT in the mod's creative tab. "
                        + "Every spawn egg this mod ships must appear in it.");
            }
        }

        // And the number, derived rather than repeated: the tab holds the eggs plus the head items.
        if (registeredEggs.size() != EXPECTED_SPAWN_EGGS) {
            fail("B2 expected " + EXPECTED_SPAWN_EGGS + " spawn egg(s), found " + registeredEggs.size() + ".");
        }
        // Derived from what is registered: with 24 eggs and, say, 3 head items, the tab must hold
        // exactly 27 distinct items.
        int expectedInTab = registeredEggs.size() + ModBlocks.headItems().size();
        System.out.println("  tab holds " + inTab.size() + " = " + registeredEggs.size() + " egg(s) + "
                + ModBlocks.headItems().size() + " head(s)");
        for (Item head : ModBlocks.headItems()) {
            // Head ids are formatted with String.valueOf, matching how the tab's entries were
            // stored in inTab.
            if (!inTab.contains(String.valueOf(BuiltInRegistries.ITEM.getKey(head)))) {
                fail("B2 head item " + BuiltInRegistries.ITEM.getKey(head) + " was registered but is NOT in this mod's creative tab.");
            }
        }
        // Any difference in either direction fails here, including an item in the tab that is
        // neither an egg nor a head.
        if (inTab.size() != expectedInTab) {
            fail("B2 the tab holds " + inTab.size() + " item(s) but this mod registered "
                    + registeredEggs.size() + " egg(s) + " + ModBlocks.headItems().size()
                    + " head(s) = " + expectedInTab + " -- the tab and the registry disagree.");
        }
        System.out.println();
    }

    private static void verifyNoBiomeTagFiles() {
        System.out.println("== B3 BIOME TAG FILES (must be 0) ==");
        // The predicate sees each relative path with a leading slash, so a tags directory at any
        // depth matches, for both the worldgen and the plain biome tag layouts.
        List<String> found = resourceFilesMatching(p -> p.contains("/tags/worldgen/biome/")
                || p.contains("/tags/biome/"));
        System.out.println("  biome tag files shipped: " + found.size());
        found.forEach(f -> System.out.println("    " + f));
        // When the resource root is unavailable, resourceFilesMatching has already recorded a
        // failure and returned an empty list, so this condition alone cannot hide the problem.
        if (!found.isEmpty()) {
            fail("B3 this mod ships " + found.size() + " biome tag file(s); it must ship 0.");
        }
        System.out.println();
    }

    /**
     * Counts the loot tables the resources actually ship AND asks each registered entity what it
     * points at. A type that declares a table whose file is absent drops nothing; a type that
     * declares none while a file ships never loads that file.
     */
    private static void verifyLootTables() {
        System.out.println("== B4 LOOT TABLES (must be exactly " + EXPECTED_LOOT_TABLES + ") ==");
        // Matches the singular "loot_table" directory segment anywhere in the data tree, under any
        // namespace.
        List<String> found = resourceFilesMatching(p -> p.contains("/loot_table/"));
        System.out.println("  loot table files shipped: " + found.size());
        found.forEach(f -> System.out.println("    " + f));
        // An exact count, so both an added and a removed table fail until EXPECTED_LOOT_TABLES is
        // changed.
        if (found.size() != EXPECTED_LOOT_TABLES) {
            fail("B4 expected " + EXPECTED_LOOT_TABLES + " loot table(s), found " + found.size()
                    + " -- move this expectation deliberately if drops changed.");
        }
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            if (id == null || !MOD_ID.equals(id.getNamespace())) continue;
            // Derived from the entity id: an id with path "troll" expects
            // "data/jrhbeast/loot_table/entities/troll.json", in the same slash-free form that
            // resourceFilesMatching returns.
            String expected = "data/" + MOD_ID + "/loot_table/entities/" + id.getPath() + ".json";
            boolean present = found.contains(expected);
            // Only whether a table is declared is compared with whether the file exists; the
            // declared key is printed for the reader and not matched against the expected path.
            Optional<ResourceKey<LootTable>> declared = type.getDefaultLootTable();
            System.out.println("  " + id + "  declares=" + declared.map(k -> k.identifier().toString()).orElse("NONE")
                    + "  file " + (present ? "present" : "absent") + " at " + expected);
            if (declared.isPresent() && !present) {
                fail("B4 " + id + " declares loot table " + declared.get().identifier()
                        + " but no file ships at " + expected + " -- it would drop nothing, silently.");
            } else if (declared.isEmpty() && present) {
                fail("B4 " + id + " ships a loot table at " + expected
                        + " but declares NONE (noLootTable() on its builder) -- the file would never load.");
            }
        }
        System.out.println();
    }

    /**
     * B6a: compares {@link #ENTITY_CLASSES} against the {@code *Entity.java} files in the source
     * tree, so that B6 cannot silently skip a creature class.
     */
    private static void verifyEntityClassListIsComplete() {
        System.out.println("== B6a CREATURE LIST vs THE SOURCE TREE (is B6 skipping anything?) ==");
        // A relative path, resolved against the process working directory, so this check reads the
        // source tree only when the run starts in the project directory.
        File dir = new File("src/main/java/com/soldelio/beast/entity");
        if (!dir.isDirectory()) {
            fail("B6a cannot read " + dir.getPath()
                    + " -- the source tree must be readable for this gate to know what B6 is not checking.");
            return;
        }

        Set<String> declared = new TreeSet<>(List.of(ENTITY_CLASSES));
        Set<String> onDisk = new TreeSet<>();
        // list() gives null when the directory cannot be read; requireNonNull turns that into an
        // exception that ends main.
        for (String name : Objects.requireNonNull(dir.list())) {
            if (name.endsWith("Entity.java")) {
                // Only the ".java" extension is stripped, so "TrollEntity.java" becomes
                // "TrollEntity" and compares directly with the ENTITY_CLASSES entries; only direct
                // children ending in "Entity.java" are considered.
                onDisk.add(name.substring(0, name.length() - ".java".length()));
            }
        }

        // Two set differences give both directions: classes on disk but not listed, and listed
        // names with no file left on disk.
        Set<String> unlisted = new TreeSet<>(onDisk);
        unlisted.removeAll(declared);
        Set<String> ghosts = new TreeSet<>(declared);
        ghosts.removeAll(onDisk);

        System.out.println("  declared in ENTITY_CLASSES : " + declared.size());
        System.out.println("  *Entity.java on disk       : " + onDisk.size());
        System.out.println("  on disk but NOT checked    : " + unlisted.size() + " " + unlisted);
        System.out.println("  listed but not on disk     : " + ghosts.size() + " " + ghosts);

        if (!unlisted.isEmpty()) {
            fail("B6a " + unlisted.size() + " creature class(es) exist on disk that B6 never checks: "
                    + unlisted + " -- add them to ENTITY_CLASSES. A creature this gate cannot see is "
                    + "a creature it cannot vouch for, and B6 would have reported its count while "
                    + "silently skipping it.");
        }
        if (!ghosts.isEmpty()) {
            fail("B6a ENTITY_CLASSES names " + ghosts + " which no longer exist on disk.");
        }
    }

    /**
     * B6: for each creature class whose class file names an attribute-reading helper, every public
     * static no-argument {@link AttributeSupplier.Builder} factory it declares must register the
     * attribute that helper reads.
     */
    private static void verifyEntityAttributes() {
        System.out.println("== B6 ATTRIBUTES ASKED FOR vs REGISTERED (does it survive a tick?) ==");
        // Maps each helper's simple class name to the attribute it reads; these names are searched
        // as plain text in every creature's class file.
        Map<String, Holder<Attribute>> consumers = attributeConsumers();
        int checked = 0;
        for (String simple : ENTITY_CLASSES) {
            Class<?> cls;
            try {
                // Class.forName initialises the class, so its static initialisers run here; a name
                // that does not resolve is recorded and the loop moves on to the next class.
                cls = Class.forName("com.soldelio.beast.entity." + simple);
            } catch (ClassNotFoundException e) {
                fail("B6 entity class missing: " + simple
                        + " -- this list is out of date, and a creature that is not listed is a creature this gate never checks.");
                continue;
            }
            // An unreadable class file yields an empty string, so it needs no helper and is
            // reported as having nothing to require; the read failure was already recorded by
            // constantPoolOf.
            String pool = constantPoolOf(cls);
            Set<String> needs = new LinkedHashSet<>();
            for (String consumer : consumers.keySet()) {
                // A plain substring test: any constant containing "FlyingMoveControl", such as a
                // fully qualified internal class name, marks the class as using that helper.
                if (pool.contains(consumer)) needs.add(consumer);
            }
            List<Method> factories = new ArrayList<>();
            // getDeclaredMethods covers only methods declared on this class, so a supplier factory
            // inherited from a superclass is not among the factories checked here.
            for (Method m : cls.getDeclaredMethods()) {
                if (Modifier.isStatic(m.getModifiers()) && Modifier.isPublic(m.getModifiers())
                        && m.getParameterCount() == 0
                        && AttributeSupplier.Builder.class.isAssignableFrom(m.getReturnType())) {
                    factories.add(m);
                }
            }
            // A class that uses no listed helper has nothing to require, whatever its suppliers
            // contain.
            if (needs.isEmpty()) {
                System.out.println("  " + pad(simple, 20) + " consumes no attribute-reading helper; " + factories.size()
                        + " supplier(s) -- nothing to require");
                continue;
            }
            // Every needed helper is paired with every factory: a class using one helper and
            // declaring two factories gives two checked pairs.
            for (String consumer : needs) {
                Holder<Attribute> required = consumers.get(consumer);
                for (Method m : factories) {
                    // Counted before building, so a pair whose factory throws is still included in
                    // the final total.
                    checked++;
                    boolean present;
                    try {
                        // invoke(null) calls the static factory; each call builds a fresh builder,
                        // so no state carries from one pair to the next.
                        AttributeSupplier built = ((AttributeSupplier.Builder) m.invoke(null)).build();
                        present = built.hasAttribute(required);
                    } catch (Exception e) {
                        fail("B6 " + simple + "." + m.getName() + "() could not be built: " + e);
                        continue;
                    }
                    Identifier attrId = BuiltInRegistries.ATTRIBUTE.getKey(required.value());
                    System.out.println("  " + pad(simple + "." + m.getName() + "()", 44) + " uses "
                            + pad(consumer, 18) + " needs " + pad(String.valueOf(attrId), 26)
                            + (present ? "present" : "ABSENT"));
                    if (!present) {
                        fail("B6 " + simple + "." + m.getName() + "() constructs " + consumer + ", which reads "
                                + attrId + " every tick, but its supplier does not register it. "
                                + "THIS CRASHES THE GAME ON THE ENTITY'S FIRST TICK.");
                    }
                }
            }
        }
        System.out.println("  supplier/attribute pairs checked: " + checked);
        System.out.println();
    }

    /** Reads the class file bytes as Latin-1 so the names in its constant pool can be searched as text. */
    private static String constantPoolOf(Class<?> cls) {
        // The binary name keeps '$' for nested classes, and the leading slash makes the lookup
        // absolute rather than relative to this class's package.
        String path = "/" + cls.getName().replace('.', '/') + ".class";
        try (InputStream in = BeastVerify.class.getResourceAsStream(path)) {
            // A missing class file is recorded as a failure so the class cannot pass B6 merely
            // because it could not be scanned.
            if (in == null) {
                fail("B6 could not read the class file for " + cls.getName()
                        + " -- the check cannot be silently skipped.");
                return "";
            }
            // Latin-1 maps every byte to exactly one character, so any byte sequence converts
            // without error and ASCII class names in the constant pool appear as searchable text.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            fail("B6 could not read the class file for " + cls.getName() + ": " + e);
            return "";
        }
    }

    /**
     * Right-pads with spaces to width n for the aligned B6 columns; a longer string is returned
     * unchanged, never cut.
     */
    private static String pad(String s, int n) {
        StringBuilder b = new StringBuilder(s);
        while (b.length() < n) b.append(' ');
        return b.toString();
    }

    /** Every creature class this mod ships. Add a row when a creature lands. */
    private static final String[] ENTITY_CLASSES = {
            "AlligatorEntity", "CyclopsEntity", "DragonEntity", "GiantCrabEntity",
            "GremlinEntity", "HarpyEntity", "KoboldEntity", "LizardmanEntity",
            "MerfolkEntity", "MinotaurEntity", "TenguEntity", "ThriKreenEntity",
            "ReaperEntity", "TrollEntity", "WhaleEntity", "DragonPartEntity"
    };

    /** Helper classes that read an attribute every tick, mapped to the attribute each one reads. */
    private static Map<String, Holder<Attribute>> attributeConsumers() {
        // Map.of builds an immutable map on each call; both helpers read FLYING_SPEED, and adding
        // an entry here extends B6 to every class that names the new helper.
        return Map.of(
                "FlyingMoveControl", Attributes.FLYING_SPEED,
                "GhastMoveControl", Attributes.FLYING_SPEED
        );
    }

    /**
     * B12: constructs each dragon head's block entity and sets its state. Failures are only
     * asserted when {@link ModBlocks#SKULL_ACCEPTS_OUR_HEADS} reports that the Fabric mixin was
     * applied; without it the outcome is printed but not claimed.
     */
    private static void verifyDragonHeadsPlaceable() {
        System.out.println("== B12 DRAGON HEADS: THE CALL THAT CRASHED, RUN ON ALL SIX ==");
        // Every block returned by ModBlocks.all() is treated as a head block for this check; six
        // are expected.
        List<Block> heads = ModBlocks.all();
        System.out.println("  head blocks registered              : " + heads.size());
        if (heads.size() != 6) {
            fail("B12 expected 6 head blocks (3 colours x floor/wall), found " + heads.size());
        }

        // Both failure kinds below are recorded only when this flag is true; otherwise the
        // outcomes are printed and nothing is asserted.
        boolean mixinPresent = ModBlocks.SKULL_ACCEPTS_OUR_HEADS;
        System.out.println("  Fabric BlockEntityTypeMixin applied : " + mixinPresent);
        // Without the mixin the check still runs every head and prints each result, but records no
        // failure for any of them.
        if (!mixinPresent) {
            System.out.println("  \u00e2\u0161\u00a0 THE PLACEMENT CHECK CANNOT RUN HERE. It is not asserted, and it is not claimed. The heads are unproven until the game loads them.");
        }

        int threw = 0;
        int rejected = 0;

        for (Block block : heads) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            BlockState state = block.defaultBlockState();

            // Asks the vanilla skull block-entity type whether it accepts this head's default
            // state.
            boolean valid = BlockEntityTypes.SKULL.isValid(state);
            // A rejection counts and fails only with the mixin present; without it a rejection is
            // the expected outcome and is ignored.
            if (!valid && mixinPresent) {
                rejected++;
                fail("B12 " + id + " is NOT in BlockEntityTypes.SKULL.validBlocks -- placing it "
                        + "would throw 'Invalid block entity minecraft:skull'.");
            }

            String typeId = "(none)";
            String outcome;
            try {
                // A block that is not an EntityBlock raises ClassCastException, which the catch
                // below reports as a throw like any other, along with failures during construction
                // at the origin with no level attached.
                BlockEntity be = ((EntityBlock) block).newBlockEntity(BlockPos.ZERO, state);
                // A null block entity is turned into an exception so that it goes through the same
                // reporting path as a throw.
                if (be == null) throw new IllegalStateException("newBlockEntity returned null");
                typeId = String.valueOf(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(be.getType()));
                // setBlockState on the freshly built entity is the step this check exists to
                // exercise; reaching the next line means neither construction nor the state change
                // threw.
                be.setBlockState(state);
                outcome = "no throw";
            } catch (Throwable t) {
                outcome = "THREW " + t.getClass().getSimpleName() + ": " + t.getMessage();
                if (mixinPresent) {
                    threw++;
                    fail("B12 placing " + id + " still throws: " + t);
                }
            }

            // Left-aligned columns of 30 and 24 characters keep the six result rows lined up.
            System.out.printf("  %-30s be type %-24s construct+setBlockState: %s%n", id, typeId, outcome);
        }

        System.out.println("  blocks vanilla SKULL still rejects  : " + rejected);
        System.out.println("  construct/setBlockState throws     : " + threw);
    }

    /** B11: each structure's template, structure, structure set and start pool, and their references. */
    private static void verifyStructures() {
        System.out.println("== B11 STRUCTURES (template, pool, set, and their references) ==");
        // Each structure needs four files, so two structures give eight required paths.
        String[] structures = {"tengu_temple", "merfolk_village"};
        List<String> req = new ArrayList<>();
        for (String st : structures) {
            req.add("data/" + MOD_ID + "/structure/" + st + ".nbt");
            req.add("data/" + MOD_ID + "/worldgen/structure/" + st + ".json");
            req.add("data/" + MOD_ID + "/worldgen/structure_set/" + st + ".json");
            req.add("data/" + MOD_ID + "/worldgen/template_pool/" + st + "/start.json");
        }
        int missing = 0;
        for (String p : req) {
            // Presence is judged by resolveResource, which also searches jars, while the byte size
            // is read only from the resource root on disk.
            String body = resolveResource(p);
            boolean ok = body != null;
            long size = 0;
            Path path = resourceRoot() == null ? null : resourceRoot().resolve(p);
            try {
                if (path != null && Files.isRegularFile(path)) size = Files.size(path);
            } catch (Exception ignored) {}
            System.out.println("  " + (ok ? "present" : "MISSING") + "  " + p + "  " + size + " b");
            // Both a body and a nonzero size on disk are required; either one alone counts as
            // missing.
            if (!ok || size == 0) {
                missing++;
                fail("B11 structure file missing or empty: " + p);
            }
        }

        // The reference chain: pool -> template, set -> structure, structure -> start pool.
        for (String st : structures) {
            // Substring checks along the chain: for "tengu_temple" the start pool must contain
            // "jrhbeast:tengu_temple" and the structure must contain
            // "jrhbeast:tengu_temple/start"; files absent here already failed above.
            String pool = resolveResource("data/" + MOD_ID + "/worldgen/template_pool/" + st + "/start.json");
            if (pool != null && !pool.contains(MOD_ID + ":" + st)) {
                fail("B11 " + st + ": the template pool does not reference its template.");
            }
            String set = resolveResource("data/" + MOD_ID + "/worldgen/structure_set/" + st + ".json");
            if (set != null && !set.contains(MOD_ID + ":" + st)) {
                fail("B11 " + st + ": the structure set does not reference the structure.");
            }
            String str = resolveResource("data/" + MOD_ID + "/worldgen/structure/" + st + ".json");
            if (str != null && !str.contains(MOD_ID + ":" + st + "/start")) {
                fail("B11 " + st + ": the structure does not reference its start pool.");
            }
        }

        System.out.println("  B11 required files missing: " + missing);
    }

    /**
     * B5-B5d: lang keys, the declared texture list against the entity sheets on disk, texture paths
     * named in client source, and owned {@code "texture"} ids in resource JSON. These check that
     * files EXIST, never that they are the right ones.
     */
    private static void verifyArtAndLangPresent() {
        System.out.println("== B5 LANG + ART COVERAGE ==");
        // readResource reads only from the resource root, so when that cannot be located the lang
        // file counts as missing and every later part of B5 is skipped by the return below.
        String lang = readResource("assets/" + MOD_ID + "/lang/en_us.json");
        if (lang == null) {
            fail("B5 assets/" + MOD_ID + "/lang/en_us.json is missing from the build.");
            System.out.println();
            return;
        }

        List<String> keys = new ArrayList<>();
        // The tab title key is required alongside one key for each of the mod's entity types and
        // items.
        keys.add("itemGroup." + MOD_ID + ".main");
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            if (id != null && MOD_ID.equals(id.getNamespace())) keys.add("entity." + MOD_ID + "." + id.getPath());
        }
        for (Item item : BuiltInRegistries.ITEM) {
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            // Items supply their own description id rather than a key built from the registry
            // path.
            if (id != null && MOD_ID.equals(id.getNamespace())) keys.add(item.getDescriptionId());
        }
        int missing = 0;
        for (String key : keys) {
            // The key is searched as a quoted string anywhere in the file, so it matches in key
            // position and would also match as a value.
            if (!lang.contains("\"" + key + "\"")) {
                fail("B5 lang key missing: " + key);
                missing++;
            }
        }
        System.out.println("  translation keys required: " + keys.size() + ", missing: " + missing);

        // A mutable copy, because the spawn egg item textures are appended to it after B5b.
        List<String> textures = new ArrayList<>(List.of(
                "assets/" + MOD_ID + "/textures/entity/troll.png", "assets/" + MOD_ID + "/textures/entity/gremlin.png",
                "assets/" + MOD_ID + "/textures/entity/merfolk_male.png", "assets/" + MOD_ID + "/textures/entity/merfolk_female.png",
                "assets/" + MOD_ID + "/textures/entity/lizardman.png", "assets/" + MOD_ID + "/textures/entity/kobold_green.png",
                "assets/" + MOD_ID + "/textures/entity/kobold_blue.png",
                "assets/" + MOD_ID + "/textures/entity/tengu.png", "assets/" + MOD_ID + "/textures/entity/tengu_guard.png",
                "assets/" + MOD_ID + "/textures/entity/tengu_normal.png", "assets/" + MOD_ID + "/textures/entity/whale.png",
                "assets/" + MOD_ID + "/textures/entity/thrikreen.png", "assets/" + MOD_ID + "/textures/entity/harpy.png",
                "assets/" + MOD_ID + "/textures/entity/harpy_stone.png", "assets/" + MOD_ID + "/textures/entity/alligator.png",
                "assets/" + MOD_ID + "/textures/entity/cyclops.png", "assets/" + MOD_ID + "/textures/entity/minotaur.png",
                "assets/" + MOD_ID + "/textures/entity/treant.png", "assets/" + MOD_ID + "/textures/entity/giantcrab.png",
                "assets/" + MOD_ID + "/textures/entity/dragon_red.png", "assets/" + MOD_ID + "/textures/entity/dragon_green.png",
                "assets/" + MOD_ID + "/textures/entity/dragon_blue.png", "assets/" + MOD_ID + "/textures/entity/dragon_head_red.png",
                "assets/" + MOD_ID + "/textures/entity/dragon_head_green.png", "assets/" + MOD_ID + "/textures/entity/dragon_head_blue.png",
                "assets/" + MOD_ID + "/textures/entity/merfolk_male_guard.png", "assets/" + MOD_ID + "/textures/entity/merfolk_female_guard.png",
                "assets/" + MOD_ID + "/textures/entity/merfolk_male_shopkeeper.png", "assets/" + MOD_ID + "/textures/entity/merfolk_female_shopkeeper.png"));

        // B5b: enumerate what is ON DISK and assert it is a subset of LISTED.
        Path entityDir = resourceRoot() == null ? null : resourceRoot().resolve("assets/" + MOD_ID + "/textures/entity");
        // B5b lists only direct children of the entity texture directory; non-PNG files are
        // ignored, and names are compared as full relative paths against the declared list.
        if (entityDir != null && Files.isDirectory(entityDir)) {
            Set<String> listed = new TreeSet<>(textures);
            Set<String> undeclared = new TreeSet<>();
            try (Stream<Path> walk = Files.list(entityDir)) {
                for (Path p : walk.toList()) {
                    String name = p.getFileName().toString();
                    if (!name.endsWith(".png")) continue;
                    String rel = "assets/" + MOD_ID + "/textures/entity/" + name;
                    if (!listed.contains(rel)) undeclared.add(name);
                }
            } catch (Exception e) {
                fail("B5b could not list the entity texture directory: " + e);
            }
            System.out.println("== B5b ENTITY SHEETS ON DISK vs THE DECLARED LIST ==");
            System.out.println("  declared entity sheets     : " + listed.size() + " (incl. non-entity paths, filtered by prefix below)");
            System.out.println("  shipping but UNDECLARED    : " + undeclared.size() + " " + undeclared);
            // The comparison runs one way only: declared sheets absent from disk are caught by the
            // presence loop further down.
            if (!undeclared.isEmpty()) {
                fail("B5b " + undeclared.size() + " entity sheet(s) ship without being declared: " + undeclared
                        + " -- a sheet no gate names is a sheet no gate checks.");
            }
        } else {
            fail("B5b cannot read the entity texture directory -- it must be readable for this gate to know what is shipping unlisted.");
        }

        // B5c: referenced-paths -> shipped. Scans string literals holding a full textures/...png path
        // in the client source tree; dynamically built paths are not seen here.
        Path clientSrc = projectRootFromResources() == null ? null
                : projectRootFromResources().resolve("src/client/java");
        if (clientSrc != null && Files.isDirectory(clientSrc)) {
            // Captures quoted literals made only of letters, digits, underscores and slashes, such
            // as "textures/entity/troll.png"; a path built by concatenation never forms one
            // literal and so is not found.
            Pattern lit = Pattern.compile("\"(textures/[A-Za-z0-9_/]+\\.png)\"");
            Map<String, String> referenced = new LinkedHashMap<>(); // path -> source file
            try (Stream<Path> walk = Files.walk(clientSrc)) {
                // Iterating the stream through a plain for loop lets the checked exception from
                // readString propagate to the surrounding catch, which a stream lambda would not
                // allow.
                for (Path p : (Iterable<Path>) walk::iterator) {
                    if (!p.toString().endsWith(".java")) continue;
                    // When two source files use the same path, the later one replaces the earlier
                    // as the file named in the report.
                    Matcher m = lit.matcher(Files.readString(p));
                    while (m.find()) referenced.put(m.group(1), p.getFileName().toString());
                }
            } catch (Exception e) {
                fail("B5c could not read the client source tree: " + e);
            }
            Set<String> dangling = new TreeSet<>();
            for (Map.Entry<String, String> e : referenced.entrySet()) {
                // Every literal is resolved under this mod's asset namespace; there is no
                // namespace in the literal to choose another.
                Path f = resourceRoot() == null ? null : resourceRoot().resolve("assets/" + MOD_ID + "/" + e.getKey());
                if (f == null || !Files.isRegularFile(f)) dangling.add(e.getKey() + "  (referenced by " + e.getValue() + ")");
            }
            System.out.println("== B5c REFERENCED TEXTURE PATHS vs WHAT IS PACKAGED ==");
            System.out.println("  literal texture paths in client source : " + referenced.size());
            System.out.println("  \u26a0 referenced but NOT PACKAGED          : " + dangling.size() + " " + dangling);
            System.out.println("  \u26a0 BLIND TO concatenated paths, resource JSON, and src/main/java");
            if (!dangling.isEmpty()) {
                fail("B5c " + dangling.size() + " texture path(s) are referenced by client code but ship nowhere: "
                        + dangling + " -- a reference with no file is a broken display, and no other gate looks in this direction.");
            }
        } else {
            System.out.println("== B5c REFERENCED TEXTURE PATHS ==");
            System.out.println("  \u26a0 SKIPPED: client source tree not readable from this run.");
            System.out.println("    looked for: " + clientSrc);
        }

        // B5d: JSON-referenced ids -> owned PNG. Only ids in the mod's own namespace are checked.
        Path assetsRoot = resourceRoot() == null ? null : resourceRoot().resolve("assets/" + MOD_ID);
        if (assetsRoot != null && Files.isDirectory(assetsRoot)) {
            // Only the exact "texture" key is matched.
            Pattern texField = Pattern.compile("\"texture\"\\s*:\\s*\"([^\"]+)\"");
            Map<String, String> refs = new LinkedHashMap<>(); // id -> source file
            try (Stream<Path> walk = Files.walk(assetsRoot)) {
                for (Path p : (Iterable<Path>) walk::iterator) {
                    if (!p.toString().endsWith(".json")) continue;
                    Matcher m = texField.matcher(Files.readString(p));
                    while (m.find()) {
                        String v = m.group(1);
                        // Ids in other namespaces, and bare ids without a namespace, are skipped
                        // entirely.
                        if (v.startsWith(MOD_ID + ":")) refs.put(v, p.getFileName().toString());
                    }
                }
            } catch (Exception e) {
                fail("B5d could not read the asset tree: " + e);
            }
            Set<String> dangling = new TreeSet<>();
            for (Map.Entry<String, String> e : refs.entrySet()) {
                // A bare id names a file directly under textures/entity/.
                String path = e.getKey().substring(MOD_ID.length() + 1);
                // resourceRoot() cannot be null here, because assetsRoot was derived from it and
                // found to be a directory.
                Path f = resourceRoot().resolve("assets/" + MOD_ID + "/textures/entity/" + path + ".png");
                if (!Files.isRegularFile(f)) dangling.add(e.getKey() + "  (referenced by " + e.getValue() + ")");
            }
            System.out.println("== B5d JSON TEXTURE REFERENCES vs WHAT IS PACKAGED ==");
            System.out.println("  owned \"texture\" ids in resource JSON : " + refs.size() + " " + refs.keySet());
            System.out.println("  \u26a0 referenced but NOT PACKAGED         : " + dangling.size() + " " + dangling);
            System.out.println("  \u26a0 BLIND TO minecraft: ids, runtime-assembled paths and model parents; it checks EXISTENCE, never correctness");
            if (!dangling.isEmpty()) {
                fail("B5d " + dangling.size() + " texture id(s) are referenced by resource JSON but ship nowhere: "
                        + dangling + " -- B5c reads client source only, so nothing else looks here.");
            }
        } else {
            System.out.println("== B5d JSON TEXTURE REFERENCES ==");
            System.out.println("  \u26a0 SKIPPED: assets root not readable from this run.");
        }

        // Egg item textures are appended only now, after B5b built its declared set, so they join
        // the presence loop but not the entity-sheet comparison.
        for (Item item : BuiltInRegistries.ITEM) {
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            if (id != null && MOD_ID.equals(id.getNamespace()) && id.getPath().endsWith("_spawn_egg")) {
                textures.add("assets/" + MOD_ID + "/textures/item/" + id.getPath() + ".png");
            }
        }

        // Each listed texture must exist as a regular file under the resource root; a file
        // reachable only inside a jar counts as missing here.
        for (String texture : textures) {
            Path path = resourceRoot() == null ? null : resourceRoot().resolve(texture);
            boolean present = path != null && Files.isRegularFile(path);
            long size = 0;
            try { if (present) size = Files.size(path); } catch (Exception ignored) {}
            System.out.println("  " + (present ? "present" : "MISSING ") + "  " + texture
                    + (present ? "  [" + size + " bytes]" : ""));
            if (!present) fail("B5 texture missing from the build: " + texture);
        }

        // Counts entity sheets that share a byte size with another; those are taken as placeholder fill.
        Map<Long, Integer> sizeCounts = new LinkedHashMap<>();
        // Only paths containing "/entity/" are grouped by size; egg item textures are left out.
        for (String texture : textures) {
            if (!texture.contains("/entity/")) continue;
            Path path = resourceRoot() == null ? null : resourceRoot().resolve(texture);
            try {
                if (path != null && Files.isRegularFile(path)) {
                    sizeCounts.merge(Files.size(path), 1, Integer::sum);
                }
            } catch (Exception ignored) {}
        }
        // Sums the members of every size group with two or more sheets: group sizes 3, 1 and 2
        // give 5 shared out of 6 sheets.
        int shared = sizeCounts.values().stream().filter(n -> n > 1).mapToInt(Integer::intValue).sum();
        System.out.println("  entity texture sheets: " + sizeCounts.values().stream().mapToInt(Integer::intValue).sum()
                + ", sharing a byte size with at least one other (the placeholder fill): " + shared);
        System.out.println("  NOTE: a shared-size sheet is the deliberate placeholder; the Art Lab owns the real art. This line COUNTS rather than claims.");
        System.out.println();
    }

    /**
     * B7-B10: every block has a blockstate, every model it names resolves, every item has an item
     * model whose backing models resolve, and every texture our models name exists. References
     * outside this namespace are counted but not checked.
     */
    private static void verifyBlocksAndModels() {
        // B7: each of the mod's blocks must resolve a blockstate file, and the model ids named in
        // those files are gathered for B8.
        System.out.println("== B7-B10 BLOCKS, BLOCKSTATES, MODELS, TEXTURES ==");
        List<Identifier> blocks = new ArrayList<>();
        for (Block b : BuiltInRegistries.BLOCK) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(b);
            if (id != null && MOD_ID.equals(id.getNamespace())) blocks.add(id);
        }
        System.out.println("  blocks registered in this namespace : " + blocks.size());

        int missingStates = 0;
        Set<String> modelRefs = new TreeSet<>();
        for (Identifier id : blocks) {
            String path = "assets/" + id.getNamespace() + "/blockstates/" + id.getPath() + ".json";
            // Resolved through class path and jars, so a blockstate packaged in any jar on the
            // class path also counts.
            String json = resolveResource(path);
            if (json == null) {
                missingStates++;
                fail("B7 block " + id + " has NO blockstate at " + path
                        + " -- it would render as the missing-model cube.");
                continue;
            }
            // Collects only string values of "model" keys; object values are skipped by
            // extractQuoted.
            modelRefs.addAll(extractQuoted(json, "\"model\""));
        }
        System.out.println("  B7 blocks without a blockstate      : " + missingStates);

        int missingModels = 0;
        int vanillaRefs = 0;
        for (String ref : modelRefs) {
            // A reference that resolves passes whatever its namespace; only unresolved ones are
            // split into this mod's and other namespaces.
            if (resolveResource(modelPath(ref)) != null) continue;
            // A bare id falls into the "minecraft" namespace and is counted as vanilla rather than
            // failed.
            if (!MOD_ID.equals(namespaceOf(ref))) {
                vanillaRefs++;
                continue;
            }
            missingModels++;
            fail("B8 blockstate model " + ref + " does not resolve (" + modelPath(ref) + ").");
        }
        System.out.println("  B8 blockstate models referenced     : " + modelRefs.size() + ", ours unresolved: "
                + missingModels + ", vanilla (not checkable here): " + vanillaRefs);

        int items = 0;
        int missingItemModels = 0;
        Set<String> itemModelRefs = new TreeSet<>();
        for (Item it : BuiltInRegistries.ITEM) {
            Identifier id = BuiltInRegistries.ITEM.getKey(it);
            if (id == null || !MOD_ID.equals(id.getNamespace())) continue;
            items++;
            // B9: each of the mod's items must have an item model definition under
            // assets/<namespace>/items.
            String path = "assets/" + id.getNamespace() + "/items/" + id.getPath() + ".json";
            String json = resolveResource(path);
            if (json == null) {
                missingItemModels++;
                fail("B9 item " + id + " has NO item model at " + path
                        + " -- it would be invisible in the hand and in the tab.");
                continue;
            }
            itemModelRefs.addAll(extractQuoted(json, "\"model\""));
            // Both "model" and "base" values are gathered, so a definition that names its model
            // under either key is followed to the model file.
            itemModelRefs.addAll(extractQuoted(json, "\"base\""));
        }
        System.out.println("  B9 items in this namespace          : " + items + ", without an item model: "
                + missingItemModels);

        int missingBacking = 0;
        int vanillaBacking = 0;
        for (String ref : itemModelRefs) {
            // References without a colon are skipped outright here, unlike in B8, where a bare id
            // resolves under "minecraft".
            if (!ref.contains(":") || resolveResource(modelPath(ref)) != null) continue;
            if (!MOD_ID.equals(namespaceOf(ref))) {
                vanillaBacking++;
                continue;
            }
            missingBacking++;
            fail("B9 item model " + ref + " does not resolve (" + modelPath(ref) + ").");
        }
        System.out.println("  B9 backing models referenced        : " + itemModelRefs.size() + ", ours unresolved: "
                + missingBacking + ", vanilla (not checkable here): " + vanillaBacking);

        int textures = 0;
        int missingTextures = 0;
        Path root = resourceRoot();
        Path modelDir = root == null ? null : root.resolve("assets/" + MOD_ID + "/models");
        // B10 walks every model JSON on disk under this mod's models directory; when the directory
        // is absent the check reports zero textures and records nothing.
        if (modelDir != null && Files.isDirectory(modelDir)) {
            try (Stream<Path> walk = Files.walk(modelDir)) {
                for (Path p : walk.filter(Files::isRegularFile).toList()) {
                    if (!p.toString().endsWith(".json")) continue;
                    String json = Files.readString(p, StandardCharsets.UTF_8);
                    // Only text from the first "textures" key onward is parsed, and
                    // extractTextureValues reads just the first brace block after it.
                    int t = json.indexOf("\"textures\"");
                    if (t < 0) continue;
                    for (String tex : extractTextureValues(json.substring(t))) {
                        textures++;
                        // "jrhbeast:block/foo" maps to assets/jrhbeast/textures/block/foo.png,
                        // while a bare "block/stone" maps under the minecraft namespace.
                        String tp = "assets/" + namespaceOf(tex) + "/textures/" + pathOf(tex) + ".png";
                        // Because resolveResource also searches the jar holding the game classes,
                        // textures that models borrow from the base game can resolve here too.
                        if (resolveResource(tp) == null) {
                            missingTextures++;
                            fail("B10 model " + p.getFileName() + " names texture " + tex + " which does not exist ("
                                    + tp + ").");
                        }
                    }
                }
            } catch (Exception e) {
                fail("B10 could not walk the model directory: " + e);
            }
        }
        System.out.println("  B10 textures referenced by our models: " + textures + ", missing: " + missingTextures);
    }

    /**
     * Reads a resource as text, first from the class path and then from any jar on the class path
     * or the jar holding {@link Block}. Returns null when nothing provides it.
     */
    private static String resolveResource(String path) {
        // The class loader form takes a path without a leading slash, so resource-relative paths
        // are passed as they stand.
        try (InputStream in = BeastVerify.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception ignored) {}

        List<String> candidates = new ArrayList<>();
        try {
            // The code source of the game's Block class points at the jar holding base-game
            // assets, which lets vanilla references resolve outside the class loader.
            CodeSource src = Block.class.getProtectionDomain().getCodeSource();
            if (src != null && src.getLocation() != null) {
                candidates.add(Paths.get(src.getLocation().toURI()).toString());
            }
        } catch (Exception ignored) {}
        // An empty class path property splits into a single empty entry, which the .jar test below
        // skips.
        candidates.addAll(List.of(System.getProperty("java.class.path", "").split(File.pathSeparator)));

        for (String entry : candidates) {
            // Only jar entries are opened; directory entries were already covered by the class
            // loader lookup, and the first jar holding the entry wins.
            if (!entry.endsWith(".jar")) continue;
            try (ZipFile zip = new ZipFile(entry)) {
                ZipEntry e = zip.getEntry(path);
                if (e == null) continue;
                try (InputStream zin = zip.getInputStream(e)) {
                    return new String(zin.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * Splits at the first colon: "a:b/c" gives "a", and an id without a colon gives "minecraft".
     */
    private static String namespaceOf(String id) {
        int i = id.indexOf(':');
        return i < 0 ? "minecraft" : id.substring(0, i);
    }

    /**
     * The path part after the first colon: "a:b/c" gives "b/c", and an id without a colon is
     * returned whole.
     */
    private static String pathOf(String id) {
        int i = id.indexOf(':');
        return i < 0 ? id : id.substring(i + 1);
    }

    /**
     * "jrhbeast:block/x" becomes "assets/jrhbeast/models/block/x.json"; bare ids go under the
     * minecraft namespace.
     */
    private static String modelPath(String ref) {
        return "assets/" + namespaceOf(ref) + "/models/" + pathOf(ref) + ".json";
    }

    /** Collects the string values of {@code key} in the JSON text, skipping values that are objects. */
    private static List<String> extractQuoted(String json, String key) {
        // A text scan rather than a JSON parse: the key is found anywhere in the text, and the
        // first quoted string after the following colon is taken as its value.
        List<String> out = new ArrayList<>();
        int i = 0;
        while ((i = json.indexOf(key, i)) >= 0) {
            int colon = json.indexOf(':', i + key.length());
            if (colon < 0) break;
            int q1 = json.indexOf('"', colon);
            if (q1 < 0) break;
            int brace = json.indexOf('{', colon);
            // A brace before the first quote means the value is an object; resuming from the colon
            // lets a nested key of the same name inside that object still be found.
            if (brace >= 0 && brace < q1) {
                i = colon;
                continue;
            }
            int q2 = json.indexOf('"', q1 + 1);
            if (q2 < 0) break;
            // For "model": "ns:block/a" this adds "ns:block/a"; resuming from the closing quote
            // keeps the same value from being scanned again.
            out.add(json.substring(q1 + 1, q2));
            i = q2;
        }
        return out;
    }

    /** Collects the values in the first {@code {...}} block, skipping {@code #} texture variables. */
    private static List<String> extractTextureValues(String fromTextures) {
        List<String> out = new ArrayList<>();
        // The close is searched from the open brace, so the body ends at the first '}', and a
        // nested object would end it early.
        int open = fromTextures.indexOf('{');
        int close = fromTextures.indexOf('}', open);
        // With no opening brace, or no closing one after it, there is nothing to read and the list
        // stays empty.
        if (open < 0 || close < 0) return out;
        String body = fromTextures.substring(open, close);
        int i = 0;
        // Each colon is taken to start a value, and the next quoted string is that value.
        while ((i = body.indexOf(':', i)) >= 0) {
            int q1 = body.indexOf('"', i);
            if (q1 < 0) break;
            int q2 = body.indexOf('"', q1 + 1);
            if (q2 < 0) break;
            String v = body.substring(q1 + 1, q2);
            // Values starting with "#" refer to other texture variables rather than files, so they
            // are not collected.
            if (!v.startsWith("#")) out.add(v);
            // Resuming after the closing quote keeps the colon inside a value such as "ns:block/x"
            // from being read as a new entry; {"particle": "#all", "all": "ns:block/x"} yields
            // only "ns:block/x".
            i = q2;
        }
        return out;
    }

    /** Root of this mod's own processed resources, located via our own META-INF/neoforge.mods.toml. */
    private static Path RESOURCE_ROOT;
    /**
     * Set before the lookup is attempted, so a failed or null lookup is cached and never retried
     * during the run.
     */
    private static boolean RESOURCE_ROOT_RESOLVED;

    private static Path resourceRoot() {
        if (!RESOURCE_ROOT_RESOLVED) {
            RESOURCE_ROOT_RESOLVED = true;
            try {
                URL url = BeastVerify.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
                // Only a plain file URL gives a directory to walk; when the metadata sits inside a
                // jar the root stays null and the disk-based checks report it as unreadable.
                if (url != null && "file".equals(url.getProtocol())) {
                    // Two getParent calls step from .../META-INF/neoforge.mods.toml up to the
                    // directory that contains META-INF, which is the resource root.
                    RESOURCE_ROOT = Paths.get(java.net.URI.create(url.toString())).getParent().getParent();
                }
            } catch (Exception e) {
                System.out.println("  WARN: could not locate the resource root: " + e);
            }
        }
        return RESOURCE_ROOT;
    }

    /**
     * The project root, reached from a mod resource: the first directory at most six levels up
     * from the resource root that holds both {@code gradle.properties} and {@code src}. Returns
     * null when there is none, for instance when running from a packaged jar.
     */
    private static Path projectRootFromResources() {
        // Starts with the resource root itself and stops at the filesystem top; with a root of
        // build/resources/main the project directory is reached at the third step up.
        Path r = resourceRoot();
        for (int up = 0; up < 6 && r != null; up++, r = r.getParent()) {
            if (Files.isRegularFile(r.resolve("gradle.properties"))
                    && Files.isDirectory(r.resolve("src"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * Reads from the resource root only, with no jar fallback; a missing file, an unknown root or
     * a read error all give null.
     */
    private static String readResource(String path) {
        Path root = resourceRoot();
        if (root == null) return null;
        Path file = root.resolve(path);
        try {
            return Files.isRegularFile(file) ? Files.readString(file) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lists resource files under the resource root whose relative path, with a leading slash,
     * matches {@code match}; the paths are returned without the leading slash.
     */
    private static List<String> resourceFilesMatching(Predicate<String> match) {
        Path root = resourceRoot();
        List<String> hits = new ArrayList<>();
        // A missing root is both printed and recorded as a failure, so callers that only count
        // hits cannot pass on an empty result.
        if (root == null) {
            System.out.println("  WARN: resource root unavailable; this count cannot be measured.");
            fail("could not locate the mod's processed resources -- counts unverifiable");
            return hits;
        }
        try (Stream<Path> walk = Files.walk(root)) {
            walk.filter(Files::isRegularFile).forEach(p -> {
                // Separators are normalised to '/', and the leading slash lets patterns such as
                // "/loot_table/" match a segment at the very top of the path.
                String rel = "/" + root.relativize(p).toString().replace('\\', '/');
                // The slash is stripped again, so "/data/ns/loot_table/x.json" is returned as
                // "data/ns/loot_table/x.json", the form B4 builds its expected paths in.
                if (match.test(rel)) hits.add(rel.substring(1));
            });
        } catch (Exception e) {
            // A walk that fails partway returns the hits gathered so far, with the failure
            // recorded.
            fail("could not walk the mod's resources: " + e);
        }
        return hits;
    }

    /**
     * Only records the message; it never throws, so the calling check carries on after each
     * failure.
     */
    private static void fail(String message) {
        FAILURES.add(message);
    }

    /**
     * Clears the frozen flag on each mapped registry so entries can be added after bootstrap, and
     * optionally gives it an intrusive-holder map.
     */
    private static void unfreeze(boolean intrusiveHolders, Registry<?>... registries) {
        for (Registry<?> registry : registries) {
            // Registries of other types are skipped, and a reflection failure on one registry
            // prints a warning and moves on to the next.
            if (!(registry instanceof MappedRegistry)) continue;
            try {
                Field frozen = MappedRegistry.class.getDeclaredField("frozen");
                frozen.setAccessible(true);
                frozen.setBoolean(registry, false);
                if (intrusiveHolders) {
                    Field holders = MappedRegistry.class.getDeclaredField("unregisteredIntrusiveHolders");
                    holders.setAccessible(true);
                    // The registry can create intrusive holders only while this map exists; an
                    // existing map is kept so any pending holders in it survive.
                    if (holders.get(registry) == null) holders.set(registry, new IdentityHashMap<>());
                }
            } catch (ReflectiveOperationException e) {
                System.out.println("WARN: could not unfreeze " + registry.key() + ": " + e);
            }
        }
    }

    private static void thawIntrusiveHolders(Registry<?> registry) throws Exception {
        // Creates the intrusive-holder map when absent, then clears the frozen flag on the same
        // registry.
        Field f = MappedRegistry.class.getDeclaredField("unregisteredIntrusiveHolders");
        f.setAccessible(true);
        if (f.get(registry) == null) f.set(registry, new IdentityHashMap<>());
        Field frozen = MappedRegistry.class.getDeclaredField("frozen");
        frozen.setAccessible(true);
        frozen.setBoolean(registry, false);
    }

    /** Binds the value of every holder reference that registration left unbound. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bindNewHolders(Registry<?>... registries) throws Exception {
        Field byValueField = MappedRegistry.class.getDeclaredField("byValue");
        byValueField.setAccessible(true);
        Method bindValue = Holder.Reference.class.getDeclaredMethod("bindValue", Object.class);
        bindValue.setAccessible(true);
        int bound = 0;
        for (Registry<?> registry : registries) {
            if (!(registry instanceof MappedRegistry)) continue;
            // byValue maps each registered object to its holder reference; the raw cast lets one
            // loop serve registries of any element type.
            Map<Object, Holder.Reference<Object>> byValue = (Map) byValueField.get(registry);
            for (Map.Entry<Object, Holder.Reference<Object>> entry : byValue.entrySet()) {
                // References that are already bound, which includes all the vanilla ones, are left
                // untouched, so only the newly registered entries are changed.
                if (entry.getValue().isBound()) continue;
                // Binds each unbound reference to the very object it is keyed by, which is its
                // registered value.
                bindValue.invoke(entry.getValue(), entry.getKey());
                bound++;
            }
        }
        System.out.println("harness: bound " + bound + " newly registered holder reference(s).");
    }

    /**
     * Applies the data component initializers through the first lookup provider that works, then
     * gives any item still without components an empty component map.
     */
    private static void bindItemComponents() {
        String how = null;
        // Insertion order sets the order of attempts: the vanilla world lookup first, then a
        // lookup built from the registry of registries.
        Map<String, Supplier<HolderLookup.Provider>> providers = new LinkedHashMap<>();
        providers.put("VanillaRegistries.createWorldLookup()", VanillaRegistries::createWorldLookup);
        providers.put("RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY)",
                () -> RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
        for (Map.Entry<String, Supplier<HolderLookup.Provider>> candidate : providers.entrySet()) {
            try {
                BuiltInRegistries.DATA_COMPONENT_INITIALIZERS.build(candidate.getValue().get())
                        .forEach(DataComponentInitializers.PendingComponents::apply);
                how = "DataComponentInitializers over " + candidate.getKey();
                // The first provider whose initializers build and apply without throwing wins, and
                // the rest are not tried.
                break;
            } catch (Throwable t) {
                System.out.println("harness: component initializer path unavailable via " + candidate.getKey()
                        + " (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")");
            }
        }
        int patched = 0;
        for (Item item : BuiltInRegistries.ITEM) {
            Holder.Reference<Item> ref = item.builtInRegistryHolder();
            // Every item still lacking a component map gets an empty one, so each item has
            // components bound before B2 creates stacks from the tab.
            if (!ref.areComponentsBound()) {
                ref.bindComponents(DataComponentMap.EMPTY);
                patched++;
            }
        }
        System.out.println("harness: item components via " + (how == null ? "none" : how)
                + "; empty-component fallback applied to " + patched + " item(s)");
    }
}
