// Host stand-in: Minecraft's ChunkIOErrorReporter.
package net.minecraft.world.level.chunk.storage;

import net.minecraft.world.level.ChunkPos;

public interface ChunkIOErrorReporter {
    void reportChunkLoadFailure(Throwable error, RegionStorageInfo info, ChunkPos pos);

    void reportChunkSaveFailure(Throwable error, RegionStorageInfo info, ChunkPos pos);
}
