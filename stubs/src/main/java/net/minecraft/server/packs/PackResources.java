// Host stand-in: Minecraft's PackResources (the files of one pack).
package net.minecraft.server.packs;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.resources.Identifier;

public interface PackResources {
    /** The JSON files under {@code <type>/<namespace>/<directory>/}, by namespace and path below the directory without ".json". */
    Map<Identifier, Path> listResources(PackType type, String directory);
}
