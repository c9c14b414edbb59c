// Host stand-in: Minecraft's PathPackResources (a pack read from a folder).
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public record PathPackResources(PackLocationInfo location, Path root) implements PackResources {
    @Override
    public Map<Identifier, Path> listResources(PackType type, String directory) {
        Map<Identifier, Path> out = new TreeMap<>();
        Path top = root.resolve(type.getDirectory());
        if (!Files.isDirectory(top)) return out;
        try (Stream<Path> namespaces = Files.list(top)) {
            for (Path ns : namespaces.toList()) {
                Path dir = ns.resolve(directory);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    // Only files ending in .json are listed; Minecraft's listResources takes a
                    // caller's filter and can return any file, such as .nbt templates.
                    files.filter(f -> f.toString().endsWith(".json")).forEach(f -> {
                        String path = dir.relativize(f).toString().replace('\\', '/');
                        out.put(Identifier.fromNamespaceAndPath(ns.getFileName().toString(),
                                path.substring(0, path.length() - 5)), f);
                    });
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }
}
