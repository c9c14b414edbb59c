// Host stand-in: Minecraft's MultiPackResourceManager (packs in order; a later pack overrides an earlier one).
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements AutoCloseable {
    private final PackType type;
    private final List<PackResources> packs;

    public MultiPackResourceManager(PackType type, List<PackResources> packs) {
        this.type = type;
        this.packs = List.copyOf(packs);
    }

    /** Each file under the directory, the last pack's copy winning. */
    public Map<Identifier, Path> listResources(String directory) {
        Map<Identifier, Path> out = new LinkedHashMap<>();
        for (PackResources p : packs) out.putAll(p.listResources(type, directory));
        return out;
    }

    /** Each file under the directory with every pack's copy, in pack order (tags merge them). */
    public Map<Identifier, List<Path>> listResourceStacks(String directory) {
        Map<Identifier, List<Path>> out = new LinkedHashMap<>();
        for (PackResources p : packs) p.listResources(type, directory).forEach((id, f) -> out.computeIfAbsent(id, x -> new ArrayList<>()).add(f));
        return out;
    }

    /** Reads one JSON object file; a file that is not one fails naming the file. */
    public static JsonObject readJson(Path file) {
        try {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't parse data file " + file + ": " + e.getMessage(), e);
        }
    }

    @Override
    public void close() {
    }
}
