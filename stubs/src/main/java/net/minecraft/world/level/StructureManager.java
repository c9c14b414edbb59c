// Host stand-in: Minecraft's StructureManager (structure starts by their reference).
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.function.Consumer;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final LevelAccessor level;

    public StructureManager(LevelAccessor level) {
        this.level = level;
    }

    public void fillStartsForStructure(Structure structure, LongSet references, Consumer<StructureStart> out) {
        for (long ref : references) {
            ChunkPos p = ChunkPos.fromLong(ref);
            StructureStart start = level.getChunk(p.x(), p.z()).getStartForStructure(structure);
            if (start != null && start.isValid()) out.accept(start);
        }
    }
}
