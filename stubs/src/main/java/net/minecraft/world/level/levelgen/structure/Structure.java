// Host stand-in: Minecraft's Structure (read from a structure's data file).
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class Structure {
    private final Map<MobCategory, StructureSpawnOverride> spawnOverrides;
    private final Holder<StructureTemplatePool> startPool;

    public Structure(Map<MobCategory, StructureSpawnOverride> spawnOverrides, Holder<StructureTemplatePool> startPool) {
        this.spawnOverrides = spawnOverrides;
        this.startPool = startPool;
    }

    public Map<MobCategory, StructureSpawnOverride> spawnOverrides() {
        return spawnOverrides;
    }

    /**
     * Held here directly; in Minecraft only jigsaw structures have a start pool.
     */
    public Holder<StructureTemplatePool> startPool() {
        return startPool;
    }
}
