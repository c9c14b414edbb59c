// Host stand-in: Minecraft's BlockEntityTypes (the vanilla block entity types the mod names).
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Blocks;

public final class BlockEntityTypes {
    /**
     * Only dragon heads here; Minecraft's skull type accepts every mob head.
     */
    public static final BlockEntityType<SkullBlockEntity> SKULL = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.withDefaultNamespace("skull"), new BlockEntityType<>(Set.of(Blocks.DRAGON_HEAD, Blocks.DRAGON_WALL_HEAD)));

    private BlockEntityTypes() {}
}
