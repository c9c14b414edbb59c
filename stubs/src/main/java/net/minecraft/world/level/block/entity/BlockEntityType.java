// Host stand-in: Minecraft's BlockEntityType (with the blocks it is valid for).
package net.minecraft.world.level.block.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    private final Set<Block> validBlocks;

    public BlockEntityType(Set<Block> validBlocks) {
        this.validBlocks = new HashSet<>(validBlocks);
    }

    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }

    /** The host's side of NeoForge's BlockEntityTypeAddBlocksEvent. */
    public void addValidBlock(Block block) {
        validBlocks.add(block);
    }
}
