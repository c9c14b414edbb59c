// Host stand-in: Minecraft's StandingAndWallBlockItem.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class StandingAndWallBlockItem extends BlockItem {
    /**
     * Ignores wallBlock and attachment; Minecraft uses them.
     */
    public StandingAndWallBlockItem(Block block, Block wallBlock, Direction attachment, Properties properties) {
        super(block, properties);
    }
}
