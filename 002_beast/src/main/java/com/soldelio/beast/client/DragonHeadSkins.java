package com.soldelio.beast.client;

import com.soldelio.beast.registry.ModBlocks;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/** The entity texture each dragon-head block is drawn with, placed or worn (the two head mixins). */
public final class DragonHeadSkins {
    private static final Identifier RED = Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/dragon_head_red.png");
    private static final Identifier GREEN = Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/dragon_head_green.png");
    private static final Identifier BLUE = Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/dragon_head_blue.png");

    private DragonHeadSkins() {
    }

    /** The skin of one of the six head blocks (floor or wall), or null for any other block. */
    public static Identifier forBlock(Block block) {
        // Before ModBlocks.register() the fields are null; a null block must not match them.
        if (block == null) {
            return null;
        }
        if (block == ModBlocks.RED_DRAGON_HEAD || block == ModBlocks.RED_DRAGON_WALL_HEAD) {
            return RED;
        }
        if (block == ModBlocks.GREEN_DRAGON_HEAD || block == ModBlocks.GREEN_DRAGON_WALL_HEAD) {
            return GREEN;
        }
        if (block == ModBlocks.BLUE_DRAGON_HEAD || block == ModBlocks.BLUE_DRAGON_WALL_HEAD) {
            return BLUE;
        }
        return null;
    }
}
