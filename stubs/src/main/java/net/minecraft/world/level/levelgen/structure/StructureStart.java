// Host stand-in: Minecraft's StructureStart (one placed structure and its bounds).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.ChunkPos;

public record StructureStart(Structure getStructure, ChunkPos getChunkPos, BoundingBox getBoundingBox) {
    public boolean isValid() {
        return getBoundingBox != null;
    }
}
