package com.soldelio.beast.block;

import net.minecraft.world.level.block.SkullBlock;

/**
 * A dragon head standing on the floor: a skull block of the dragon type. Its texture is chosen by
 * the block itself (see DragonHeadSkins), since every colour shares the vanilla dragon skull type.
 */
public class DragonHeadBlock extends SkullBlock {

    public DragonHeadBlock(SkullBlock.Type type, Properties properties) {
        super(type, properties);
    }
}
