// Host stand-in: Minecraft's SpawnPlacementTypes.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public final class SpawnPlacementTypes {
    public static final SpawnPlacementType NO_RESTRICTIONS = (level, pos, type) -> true;
    public static final SpawnPlacementType IN_WATER = (level, pos, type) ->
            level.getBlockState(pos).liquid() && !level.getBlockState(pos.above()).blocksMotion();
    /**
     * This skips the game's world-border check and its fuller tests of the body blocks.
     */
    public static final SpawnPlacementType ON_GROUND = (level, pos, type) -> {
        BlockPos below = pos.below();
        return level.getBlockState(below).isValidSpawn(level, below, type)
                && !level.getBlockState(pos).blocksMotion() && !level.getBlockState(pos).liquid()
                && !level.getBlockState(pos.above()).blocksMotion();
    };

    private SpawnPlacementTypes() {}
}
