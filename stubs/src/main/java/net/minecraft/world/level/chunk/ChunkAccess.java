// Host stand-in: Minecraft's ChunkAccess (its structure starts and references).
package net.minecraft.world.level.chunk;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public abstract class ChunkAccess {
    private final ChunkPos pos;
    private final Map<Structure, StructureStart> starts = new HashMap<>();
    private final Map<Structure, LongSet> references = new HashMap<>();

    protected ChunkAccess(ChunkPos pos) {
        this.pos = pos;
    }

    public ChunkPos getPos() { return pos; }
    public StructureStart getStartForStructure(Structure s) { return starts.get(s); }
    /**
     * Stores the start only; Minecraft also marks the chunk unsaved.
     */
    public void setStartForStructure(Structure s, StructureStart start) { starts.put(s, start); }
    public LongSet getReferencesForStructure(Structure s) { return references.getOrDefault(s, new LongOpenHashSet()); }
    public Map<Structure, LongSet> getAllReferences() { return references; }

    public void addReferenceForStructure(Structure s, long startChunk) {
        references.computeIfAbsent(s, x -> new LongOpenHashSet()).add(startChunk);
    }
}
