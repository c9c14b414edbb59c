// Host stand-in: Minecraft's LevelReader (blocks, heights, biomes of a world).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends LevelHeightAccessor {
    BlockState getBlockState(BlockPos pos);

    int getHeight(Heightmap.Types type, int x, int z);

    Holder<Biome> getBiome(BlockPos pos);

    RegistryAccess registryAccess();

    ChunkAccess getChunk(int chunkX, int chunkZ);

    default boolean containsAnyLiquid(AABB box) {
        // Only LiquidBlock counts here; Minecraft tests each block's fluid state, so waterlogged
        // blocks count too.
        return anyBlockIn(box, s -> s.liquid());
    }

    /** No solid block inside the entity's box. */
    default boolean isUnobstructed(Entity entity) {
        // Minecraft's version looks for other entities in the box, not blocks.
        return !anyBlockIn(entity.getBoundingBox(), BlockState::blocksMotion);
    }

    private boolean anyBlockIn(AABB box, java.util.function.Predicate<BlockState> test) {
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++)
                    if (test.test(getBlockState(new BlockPos(x, y, z)))) return true;
        return false;
    }
}
