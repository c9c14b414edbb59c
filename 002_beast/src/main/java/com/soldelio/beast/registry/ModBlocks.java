package com.soldelio.beast.registry;

import com.soldelio.beast.block.DragonHeadBlock;
import com.soldelio.beast.block.DragonWallHeadBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;

/**
 * Block registrations: three {@link DragonHeadBlock} floor/wall pairs
 * (red, green, blue) and the three matching {@link StandingAndWallBlockItem}
 * head items.
 */
public final class ModBlocks {
    private ModBlocks() {}

    /** Populated during {@link #register()}; added to the skull block entity's valid blocks. */
    private static final List<Block> BLOCKS = new ArrayList<>();
    private static final List<Item> HEAD_ITEMS = new ArrayList<>();

    /**
     * These fields stay null until register() has run.
     */
    public static Block RED_DRAGON_HEAD;
    public static Block RED_DRAGON_WALL_HEAD;
    public static Block GREEN_DRAGON_HEAD;
    public static Block GREEN_DRAGON_WALL_HEAD;
    public static Block BLUE_DRAGON_HEAD;
    public static Block BLUE_DRAGON_WALL_HEAD;

    /**
     * Set to {@code true} once {@link #onBlockEntityValidBlocks} has added
     * the head blocks to the skull block entity type.
     */
    public static boolean SKULL_ACCEPTS_OUR_HEADS = false;

    /** Snapshot of the registered head items, in registration order. */
    public static List<Item> headItems() {
        return List.copyOf(HEAD_ITEMS);
    }

    /** Snapshot of all registered head blocks. */
    public static List<Block> all() {
        return List.copyOf(BLOCKS);
    }

    /**
     * The blocks must be registered before the items, because each item takes its floor and wall
     * blocks. Run this once only, since every call registers the same ids again.
     */
    public static void register() {
        RED_DRAGON_HEAD = floor("red_dragon_head");
        RED_DRAGON_WALL_HEAD = wall("red_dragon_wall_head");
        GREEN_DRAGON_HEAD = floor("green_dragon_head");
        GREEN_DRAGON_WALL_HEAD = wall("green_dragon_wall_head");
        BLUE_DRAGON_HEAD = floor("blue_dragon_head");
        BLUE_DRAGON_WALL_HEAD = wall("blue_dragon_wall_head");

        headItem("red_dragon_head", RED_DRAGON_HEAD, RED_DRAGON_WALL_HEAD);
        headItem("green_dragon_head", GREEN_DRAGON_HEAD, GREEN_DRAGON_WALL_HEAD);
        headItem("blue_dragon_head", BLUE_DRAGON_HEAD, BLUE_DRAGON_WALL_HEAD);
    }

    // ---------------------------------------------------------------------
    // Blocks
    // ---------------------------------------------------------------------

    private static BlockBehaviour.Properties props(String name) {
        // The id key is built from the same namespace and name as the registry id in floor() and
        // wall(), so the two always match.
        ResourceKey<Block> key = ResourceKey.create(
                Registries.BLOCK, Identifier.fromNamespaceAndPath("jrhbeast", name));
        // This copies all of the vanilla dragon head's properties, except that a piston push breaks
        // the block instead of moving it.
        return BlockBehaviour.Properties.ofFullCopy(Blocks.DRAGON_HEAD)
                .setId(key)
                .pushReaction(PushReaction.DESTROY);
    }

    private static Block floor(String name) {
        Block b = Registry.register(
                BuiltInRegistries.BLOCK,
                Identifier.fromNamespaceAndPath("jrhbeast", name),
                new DragonHeadBlock(SkullBlock.Types.DRAGON, props(name)));
        // Both floor and wall blocks go into BLOCKS, because onBlockEntityValidBlocks hands that
        // list to the skull block entity type.
        BLOCKS.add(b);
        return b;
    }

    private static Block wall(String name) {
        Block b = Registry.register(
                BuiltInRegistries.BLOCK,
                Identifier.fromNamespaceAndPath("jrhbeast", name),
                new DragonWallHeadBlock(SkullBlock.Types.DRAGON, props(name)));
        BLOCKS.add(b);
        return b;
    }

    /**
     * The item reuses the floor block's name as its id. useBlockDescriptionPrefix takes the item's
     * translation key from the block.
     */
    private static void headItem(String name, Block floorBlock, Block wallBlock) {
        Identifier id = Identifier.fromNamespaceAndPath("jrhbeast", name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Item.Properties p = new Item.Properties()
                .setId(key)
                .useBlockDescriptionPrefix()
                .equippable(EquipmentSlot.HEAD)
                .fireResistant();
        Item item = Registry.register(
                BuiltInRegistries.ITEM,
                id,
                new StandingAndWallBlockItem(floorBlock, wallBlock, Direction.DOWN, p));
        HEAD_ITEMS.add(item);
    }

    /**
     * Adds the head blocks to the valid blocks of the skull block entity
     * type so they can carry skull block entities.
     */
    public static void onBlockEntityValidBlocks(BlockEntityTypeAddBlocksEvent event) {
        // Only blocks already in BLOCKS are added, so register() must have run first. If BLOCKS is
        // empty, no blocks are added.
        event.modify(BlockEntityTypes.SKULL, BLOCKS.toArray(new Block[0]));
        // The flag is set only after modify returns.
        SKULL_ACCEPTS_OUR_HEADS = true;
    }
}
