// Host stand-in: Minecraft's BlockEntity (refuses a block its type does not accept).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos worldPosition;
    private BlockState blockState;

    protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        validate(state);
        this.blockState = state;
    }

    private void validate(BlockState state) {
        if (!type.isValid(state)) {
            throw new IllegalStateException("Invalid block entity " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type)
                    + " state at " + worldPosition + ", got " + state);
        }
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockState getBlockState() { return blockState; }

    public void setBlockState(BlockState state) {
        validate(state);
        this.blockState = state;
    }
}
