// Host stand-in: NeoForge's ModLoader: finds the mods on the class path, builds their @Mod classes and runs registration.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentInitializers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    private ModLoader() {}

    /** Loads every mod on the class path for one side, as the game's loader does; returns their containers. */
    public static List<ModContainer> loadMods(Dist dist) throws Exception {
        Bootstrap.bootStrap();
        List<ModContainer> loaded = new ArrayList<>();
        for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources(MODS_TOML))) {
            String text = new String(toml.openStream().readAllBytes());
            ModContainer container = new ModContainer(field(text, "modId"), field(text, "version"), BusBuilder.builder().build());
            ModList.get().mods().add(container);
            loaded.add(container);
            Path root = rootOf(toml);
            for (Class<?> c : modClasses(root, container.getModId(), dist)) construct(c, container, dist);
        }
        register();
        return loaded;
    }

    /** Posts an event on every mod's bus. */
    public static <T extends Event> T postEvent(T event) {
        for (ModContainer m : ModList.get().mods()) m.getEventBus().post(event);
        return event;
    }

    private static void register() {
        List<MappedRegistry<?>> registries = new ArrayList<>();
        BuiltInRegistries.REGISTRY.forEach(r -> registries.add((MappedRegistry<?>) r));
        for (MappedRegistry<?> r : registries) {
            var key = r.key();
            r.unfreeze(key.equals(Registries.BLOCK) || key.equals(Registries.ITEM) || key.equals(Registries.ENTITY_TYPE));
        }
        for (MappedRegistry<?> r : registries) postEvent(new RegisterEvent(r.key()));
        registries.forEach(MappedRegistry::freeze);
        EntityAttributeCreationEvent attributes = postEvent(new EntityAttributeCreationEvent());
        attributes.suppliers().forEach(DefaultAttributes::put);
        postEvent(new BlockEntityTypeAddBlocksEvent());
        BuiltInRegistries.DATA_COMPONENT_INITIALIZERS.build(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY))
                .forEach(DataComponentInitializers.PendingComponents::apply);
    }

    private static void construct(Class<?> c, ModContainer container, Dist dist) throws Exception {
        // Uses the first public constructor and passes null for any other parameter type; NeoForge
        // demands exactly one public constructor and rejects unsupported parameters.
        Constructor<?> ctor = c.getConstructors()[0];
        Object[] args = new Object[ctor.getParameterCount()];
        Map<Class<?>, Object> offered = Map.of(IEventBus.class, container.getEventBus(), ModContainer.class, container, Dist.class, dist);
        for (int i = 0; i < args.length; i++) args[i] = offered.get(ctor.getParameterTypes()[i]);
        ctor.newInstance(args);
    }

    private static List<Class<?>> modClasses(Path root, String modId, Dist dist) throws Exception {
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(root)) {
            // Loads every class file under the root to read its annotation; NeoForge finds @Mod
            // classes from its scan data instead.
            for (Path p : walk.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                Class<?> c = Class.forName(name, false, ModLoader.class.getClassLoader());
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(dist)) out.add(c);
            }
        }
        return out;
    }

    /** The class path root holding a mod's META-INF/neoforge.mods.toml. */
    public static Path rootOf(URL toml) throws Exception {
        if (toml.getProtocol().equals("jar")) {
            String jar = toml.getPath().substring("file:".length(), toml.getPath().indexOf('!'));
            return FileSystems.newFileSystem(Path.of(jar)).getPath("/");
        }
        return Path.of(toml.toURI()).getParent().getParent();
    }

    private static String field(String toml, String key) {
        // Takes the first match in the raw text rather than parsing TOML, so only one mod per file
        // is read; NeoForge reads each [[mods]] entry.
        Matcher m = Pattern.compile(key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
        if (!m.find()) throw new IllegalStateException(MODS_TOML + " has no " + key);
        return m.group(1);
    }
}
