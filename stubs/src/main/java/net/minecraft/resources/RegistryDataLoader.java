// Host stand-in: Minecraft's RegistryDataLoader (the world registries read from the packs' JSON, every reference resolved).
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public final class RegistryDataLoader {
    /** Decodes one entry; references resolve through the registries known so far, by key. */
    public interface Decoder<T> {
        T decode(JsonObject json, Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> lookups);
    }

    public record RegistryData<T>(ResourceKey<? extends Registry<T>> key, Decoder<T> decoder) {
    }

    /** In load order: a registry's entries may name entries of the ones before it. */
    public static final List<RegistryData<?>> WORLD_REGISTRIES = List.of(
            new RegistryData<>(Registries.TEMPLATE_POOL, RegistryDataLoader::templatePool),
            new RegistryData<>(Registries.STRUCTURE, RegistryDataLoader::structure),
            new RegistryData<>(Registries.STRUCTURE_SET, RegistryDataLoader::structureSet));

    private RegistryDataLoader() {}

    /** The world registries: the vanilla biomes and enchantments (built in code by the stand-in), then each data registry; tags bound on all. */
    public static CompletableFuture<RegistryAccess.Frozen> load(MultiPackResourceManager rm, List<HolderLookup.RegistryLookup<?>> lookups,
            List<RegistryData<?>> registries, Executor executor) {
        return CompletableFuture.supplyAsync(() -> {
            Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> known = new HashMap<>();
            lookups.forEach(l -> known.put(l.key(), l));
            RegistryAccess vanilla = VanillaRegistries.createWorldLookup();
            List<Registry<?>> world = new ArrayList<>();
            for (Registry<?> r : List.<Registry<?>>of(vanilla.lookupOrThrow(Registries.BIOME), vanilla.lookupOrThrow(Registries.ENCHANTMENT))) {
                add(rm, r, world, known);
            }
            // Each registry sees only those loaded before it, while Minecraft's loader lets
            // entries also name entries of their own or later registries.
            for (RegistryData<?> data : registries) add(rm, load(rm, data, known), world, known);
            return RegistryAccess.of(world.stream());
        }, executor);
    }

    /** Binds the registry's tags and makes it known to the registries after it. */
    private static <T> void add(MultiPackResourceManager rm, Registry<T> registry, List<Registry<?>> world,
            Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> known) {
        ((MappedRegistry<T>) registry).bindTags(TagLoader.load(rm, registry));
        world.add(registry);
        known.put(registry.key(), registry);
    }

    private static <T> Registry<T> load(MultiPackResourceManager rm, RegistryData<T> data, Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> known) {
        MappedRegistry<T> registry = new MappedRegistry<>(data.key());
        rm.listResources(Registries.elementsDirPath(data.key())).forEach((id, file) -> {
            try {
                registry.register(ResourceKey.create(data.key(), id), data.decoder().decode(MultiPackResourceManager.readJson(file), known));
            } catch (RuntimeException e) {
                throw new IllegalStateException("Failed to load " + data.key().identifier() + " " + id + " from " + file + ": " + e.getMessage(), e);
            }
        });
        return registry.freeze();
    }

    /** A required field. */
    public static JsonElement field(JsonObject json, String name) {
        JsonElement e = json.get(name);
        if (e == null) throw new IllegalStateException("missing field " + name);
        return e;
    }

    @SuppressWarnings("unchecked")
    private static <T> Holder<T> ref(Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> known, ResourceKey<? extends Registry<T>> key, JsonElement id) {
        return ((HolderLookup.RegistryLookup<T>) known.get(key)).get(ResourceKey.create(key, Identifier.parse(id.getAsString())))
                .orElseThrow(() -> new IllegalStateException("unknown " + key.identifier() + " " + id.getAsString()));
    }

    /** A holder set: "#tag", one id, or a list. */
    @SuppressWarnings("unchecked")
    private static <T> List<Holder<T>> holders(Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> known, ResourceKey<? extends Registry<T>> key, JsonElement e) {
        // A list may hold tags here, which Minecraft's holder-set format does not accept inside a
        // list.
        if (e.isJsonArray()) return e.getAsJsonArray().asList().stream().flatMap(x -> holders(known, key, x).stream()).toList();
        String s = e.getAsString();
        if (!s.startsWith("#")) return List.of(ref(known, key, e));
        return ((HolderLookup.RegistryLookup<T>) known.get(key)).get(TagKey.create(key, Identifier.parse(s.substring(1))))
                .orElseThrow(() -> new IllegalStateException("unknown tag " + s));
    }

    private static StructureTemplatePool templatePool(JsonObject json, Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> known) {
        // The fallback must be present but is not resolved to a pool, as Minecraft resolves it.
        field(json, "fallback");
        List<String> templates = new ArrayList<>();
        for (JsonElement e : field(json, "elements").getAsJsonArray()) {
            // Only each element's location is read, and weights are ignored; element kinds without
            // a location, such as Minecraft's empty pool element, fail here.
            JsonObject element = field(e.getAsJsonObject(), "element").getAsJsonObject();
            field(element, "element_type");
            templates.add(Identifier.parse(field(element, "location").getAsString()).toString());
        }
        return new StructureTemplatePool(templates);
    }

    /** A jigsaw structure: its biomes and start pool must exist, and each spawn override's entity types. */
    private static Structure structure(JsonObject json, Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> known) {
        String type = field(json, "type").getAsString();
        // Only jigsaw structures load, while Minecraft accepts every structure type.
        if (!Identifier.parse(type).equals(Identifier.withDefaultNamespace("jigsaw"))) throw new IllegalStateException("unknown structure type " + type);
        field(json, "step").getAsString();
        field(json, "size").getAsInt();
        holders(known, Registries.BIOME, field(json, "biomes"));
        Holder<StructureTemplatePool> startPool = ref(known, Registries.TEMPLATE_POOL, field(json, "start_pool"));
        Map<MobCategory, StructureSpawnOverride> overrides = new EnumMap<>(MobCategory.class);
        for (var o : field(json, "spawn_overrides").getAsJsonObject().entrySet()) {
            MobCategory category = Stream.of(MobCategory.values()).filter(c -> c.getName().equals(o.getKey())).findFirst()
                    .orElseThrow(() -> new IllegalStateException("unknown mob category " + o.getKey()));
            List<Weighted<MobSpawnSettings.SpawnerData>> spawns = new ArrayList<>();
            for (JsonElement e : field(o.getValue().getAsJsonObject(), "spawns").getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                spawns.add(new Weighted<>(new MobSpawnSettings.SpawnerData(ref(known, Registries.ENTITY_TYPE, field(s, "type")).value(),
                        UniformInt.of(field(s, "minCount").getAsInt(), field(s, "maxCount").getAsInt())), field(s, "weight").getAsInt()));
            }
            overrides.put(category, new StructureSpawnOverride(field(o.getValue().getAsJsonObject(), "bounding_box").getAsString(),
                    new WeightedList<>(List.copyOf(spawns))));
        }
        return new Structure(overrides, startPool);
    }

    private static StructureSet structureSet(JsonObject json, Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> known) {
        // The placement is only checked to be an object and entry weights are ignored, while
        // Minecraft decodes both.
        field(json, "placement").getAsJsonObject();
        List<Holder<Structure>> structures = new ArrayList<>();
        for (JsonElement e : field(json, "structures").getAsJsonArray()) structures.add(ref(known, Registries.STRUCTURE, field(e.getAsJsonObject(), "structure")));
        return new StructureSet(structures);
    }
}
