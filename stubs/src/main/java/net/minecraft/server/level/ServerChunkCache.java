// Host stand-in: Minecraft's ServerChunkCache (the loaded chunks).
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Function<ChunkPos, LevelChunk> loader;

    ServerChunkCache(Function<ChunkPos, LevelChunk> loader) {
        this.loader = loader;
    }

    /** The chunk if it is loaded, else null; never loads. */
    public LevelChunk getChunkNow(int x, int z) {
        return chunks.get(ChunkPos.asLong(x, z));
    }

    Iterable<LevelChunk> loaded() {
        return chunks.values();
    }

    LevelChunk getChunk(int x, int z) {
        return chunks.computeIfAbsent(ChunkPos.asLong(x, z), k -> loader.apply(new ChunkPos(x, z)));
    }
}
