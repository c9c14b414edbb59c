package com.soldelio.beast.block;

import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.WallSkullBlock;

/** A dragon head hung on a wall; the wall form of {@link DragonHeadBlock}. */
public class DragonWallHeadBlock extends WallSkullBlock {

    public DragonWallHeadBlock(SkullBlock.Type type, Properties properties) {
        super(type, properties);
    }
}
