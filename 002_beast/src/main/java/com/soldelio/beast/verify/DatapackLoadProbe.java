/*
 * Checks whether datapack directories load through the same registry-loading path a world uses,
 * and whether each outcome matches the expectation given for it. main bootstraps, then reopens the
 * entity type registry by reflection so ModEntities.register can add entries, then binds the new
 * holders and refreezes it. Only then does it walk the argument pairs. Each root goes through
 * load, which stacks it over the vanilla pack and returns the frozen world registries. main counts
 * structure, structure set and template pool entries in the jrhbeast namespace and prints their
 * spawn overrides. Any throwable counts as a rejection, and every mismatch is tallied into the
 * exit status.
 */
package com.soldelio.beast.verify;

import com.soldelio.beast.registry.ModEntities;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.SharedConstants;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.ServerPacksSource;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.tags.TagLoader;

/**
 * Read-only: does a datapack load through net.minecraft.resources.RegistryDataLoader, the way a world boots?
 *
 * <p>Each root is loaded on top of the vanilla pack, with the tag pass ({@code TagLoader.loadTagsForExistingRegistries} ->
 * {@code TagLoader.buildUpdatedLookups}) run before {@code RegistryDataLoader.load}. For a root that loads, the number of
 * structures, structure sets and template pools in the jrhbeast namespace is printed, along with every spawn override of
 * those structures.
 *
 * <p>Usage: the arguments come in PAIRS for any number of runs -- {@code <root> <expect-fail|expect-pass>}.
 * {@code System.exit} reflects whether every run went as expected.
 */
public final class DatapackLoadProbe {

    private DatapackLoadProbe() {
    }

    public static void main(String[] args) throws Exception {
        // The arguments are checked before bootstrap, so a bad argument count fails fast without
        // loading the game data.
        if (args.length == 0 || args.length % 2 != 0) {
            throw new IllegalArgumentException("usage: DatapackLoadProbe <root> expect-fail|expect-pass ...");
        }
        SharedConstants.tryDetectVersion();
        Bootstrap.bootStrap();

        // The entity type registry is frozen after bootstrap: reopen it so ModEntities can register,
        // then bind the new holders and freeze it again.
        reopen(BuiltInRegistries.ENTITY_TYPE);
        // This call has to sit between reopen and bindAndClose, because registering into the
        // frozen registry would not be allowed.
        ModEntities.register();
        bindAndClose(BuiltInRegistries.ENTITY_TYPE);

        // Mismatches and missing data directories are counted together; any nonzero count leads to
        // exit status 1.
        int wrong = 0;
        for (int i = 0; i < args.length; i += 2) {
            Path root = Path.of(args[i]);
            // Only the exact string expect-pass means a load is expected; any other word, a typo
            // included, means a rejection is expected.
            boolean expectPass = "expect-pass".equals(args[i + 1]);
            System.out.println("== DATAPACK LOAD: " + root + "  (expect " + (expectPass ? "LOAD" : "REJECTION") + ")");

            // A root without data/ counts as wrong even when a rejection was expected, and it
            // skips the comparison below.
            if (!Files.isDirectory(root.resolve("data"))) {
                System.out.println("  ⚠ no data/ directory under " + root);
                wrong++;
                continue;
            }

            boolean loaded;
            try {
                // loaded becomes true only once load returns, but an exception thrown later while
                // printing still reaches the catch and flips it back to false.
                RegistryAccess.Frozen world = load(root);
                loaded = true;
                for (ResourceKey<? extends Registry<? extends Object>> key : List.of(
                        Registries.STRUCTURE, Registries.STRUCTURE_SET, Registries.TEMPLATE_POOL)) {
                    // Only element ids are listed here, so the count does not depend on the
                    // entries' contents.
                    long ours = world.lookupOrThrow(key).listElementIds()
                            .filter(k -> k.identifier().getNamespace().equals("jrhbeast"))
                            .count();
                    System.out.println("  loaded " + key.identifier() + " entries in namespace jrhbeast: " + ours);
                }
                // Print every spawn override of our structures.
                world.lookupOrThrow(Registries.STRUCTURE).listElements()
                        .filter(h -> h.key().identifier().getNamespace().equals("jrhbeast"))
                        .forEach(h -> h.value().spawnOverrides().forEach((cat, ov) -> ov.spawns().unwrap().forEach(w ->
                                System.out.println("    " + h.key().identifier() + " " + cat + " "
                                        + BuiltInRegistries.ENTITY_TYPE.getKey(w.value().type())
                                        + " weight " + w.weight() + " count "
                                        + w.value().count().minInclusive() + ".."
                                        + w.value().count().maxInclusive()))));
            } catch (Throwable t) {
                // Any throwable, including errors, is recorded as a rejection, so the run goes on
                // to the next pair.
                loaded = false;
                // The walk stops at the deepest cause; the self-reference check keeps a cause that
                // points to itself from looping forever.
                Throwable c = t;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                System.out.println("  REJECTED: " + t.getClass().getSimpleName() + ": " + t.getMessage());
                System.out.println("  root cause: " + c.getClass().getSimpleName() + ": " + c.getMessage());
            }

            // For example, a rejected root with expect-fail gives false == false, which counts as
            // expected.
            boolean ok = loaded == expectPass;
            System.out.println("  result: " + (loaded ? "loaded" : "rejected")
                    + " | expected " + (expectPass ? "loaded" : "rejected") + " | " + (ok ? "as expected" : "⚠ NOT AS EXPECTED"));
            if (!ok) wrong++;
        }

        System.out.println("DATAPACK LOAD: runs " + (args.length / 2) + ", not as expected " + wrong);
        // The process exits explicitly in both cases, with 1 when at least one run went other than
        // expected.
        if (wrong != 0) System.exit(1);
        // Exit explicitly on success.
        System.exit(0);
    }

    private static RegistryAccess.Frozen load(Path root) {
        // The pack carries the jrhbeast id and a built-in source, with no known-pack info
        // attached.
        PackLocationInfo info = new PackLocationInfo("jrhbeast", Component.literal("jrhbeast"),
                PackSource.BUILT_IN, Optional.empty());
        // The root is listed after vanilla, so its files are layered on top of the vanilla data.
        List<PackResources> packs = List.of(
                ServerPacksSource.createVanillaPackSource().fullResources(),
                new PathPackResources(info, root));
        // The manager is closed only after join returns, and the synchronous executor keeps all
        // loading on this thread before that.
        try (MultiPackResourceManager rm = new MultiPackResourceManager(PackType.SERVER_DATA, packs)) {
            LayeredRegistryAccess<RegistryLayer> layered = RegistryLayer.createRegistryAccess();
            // Tags for the static-layer registries are read from the packs first, so the lookups
            // passed on already resolve tag references.
            List<Registry.PendingTags<?>> tags = TagLoader.loadTagsForExistingRegistries(
                    rm, layered.getLayer(RegistryLayer.STATIC));
            List<HolderLookup.RegistryLookup<?>> lookups = TagLoader.buildUpdatedLookups(
                    layered.getAccessForLoading(RegistryLayer.WORLD), tags);
            // join waits for the load to finish, and a failed load surfaces there as an exception
            // that main catches as a rejection.
            return RegistryDataLoader.load(rm, lookups, RegistryDataLoader.WORLD_REGISTRIES, Runnable::run).join();
        }
    }

    private static void reopen(Registry<?> registry) throws Exception {
        // An existing intrusive-holder map is kept; a new identity map is installed only when the
        // field is null, so that new entries can create intrusive holders.
        Field holders = MappedRegistry.class.getDeclaredField("unregisteredIntrusiveHolders");
        holders.setAccessible(true);
        if (holders.get(registry) == null) holders.set(registry, new IdentityHashMap<>());
        Field frozen = MappedRegistry.class.getDeclaredField("frozen");
        frozen.setAccessible(true);
        // Only the frozen flag is cleared; entries already in the registry are left unchanged.
        frozen.setBoolean(registry, false);
    }

    /**
     * Holders are bound before the intrusive map is nulled and the registry refrozen, so every new
     * entry has a value by the time the registry counts as closed again.
     */
    private static void bindAndClose(Registry<?> registry) throws Exception {
        Field byValueField = MappedRegistry.class.getDeclaredField("byValue");
        byValueField.setAccessible(true);
        Method bindValue = Holder.Reference.class.getDeclaredMethod("bindValue", Object.class);
        bindValue.setAccessible(true);
        Map<Object, Holder.Reference<Object>> byValue = (Map<Object, Holder.Reference<Object>>) byValueField.get(registry);
        int bound = 0;
        for (var e : byValue.entrySet()) {
            // Holders that are already bound are skipped, so the printed count covers only newly
            // registered entries.
            if (!e.getValue().isBound()) {
                bindValue.invoke(e.getValue(), e.getKey());
                bound++;
            }
        }
        Field holders = MappedRegistry.class.getDeclaredField("unregisteredIntrusiveHolders");
        holders.setAccessible(true);
        holders.set(registry, null);
        Field frozen = MappedRegistry.class.getDeclaredField("frozen");
        frozen.setAccessible(true);
        frozen.setBoolean(registry, true);
        System.out.println("harness: bound " + bound + " entity type holder(s); registry closed again.");
    }
}
