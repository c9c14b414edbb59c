package com.soldelio.beast.registry;

import com.soldelio.beast.block.DragonHeadBlock;
import com.soldelio.beast.block.DragonWallHeadBlock;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityType;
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

/**
 * The red, green and blue dragon heads: a floor block and a wall block for each, both copied
 * from vanilla's dragon head, and one item per colour that places either and can be worn on the head.
 */
public final class ModBlocks {
	private ModBlocks() {}
	/**
	 * Filled only by floor() and wall(), in registration order, so it is empty until register()
	 * runs.
	 */
	private static final List<Block> BLOCKS = new ArrayList<>();
	private static final List<Item> HEAD_ITEMS = new ArrayList<>();

	/** The head items themselves, e.g. for the creative tab. */
	public static List<Item> headItems() {
		// A copy, so callers cannot change the list.
		return List.copyOf(HEAD_ITEMS);
	}

	/**
	 * Null until register() runs.
	 */
	public static Block RED_DRAGON_HEAD;
	public static Block RED_DRAGON_WALL_HEAD;
	public static Block GREEN_DRAGON_HEAD;
	public static Block GREEN_DRAGON_WALL_HEAD;
	public static Block BLUE_DRAGON_HEAD;
	public static Block BLUE_DRAGON_WALL_HEAD;

	/**
	 * Whether the head blocks were added to the valid blocks of {@code BlockEntityTypes.SKULL}. False when
	 * Fabric's {@code BlockEntityTypeMixin} is not applied in this run.
	 */
	public static boolean SKULL_ACCEPTS_OUR_HEADS;

	public static List<Block> all() {
		return List.copyOf(BLOCKS);
	}

	/**
	 * Call once. Blocks must come first: the SKULL loop walks BLOCKS and the items take the
	 * blocks.
	 */
	public static void register() {
		RED_DRAGON_HEAD = floor("red_dragon_head");
		RED_DRAGON_WALL_HEAD = wall("red_dragon_wall_head");
		GREEN_DRAGON_HEAD = floor("green_dragon_head");
		GREEN_DRAGON_WALL_HEAD = wall("green_dragon_wall_head");
		BLUE_DRAGON_HEAD = floor("blue_dragon_head");
		BLUE_DRAGON_WALL_HEAD = wall("blue_dragon_wall_head");

		// The heads use the vanilla skull block entity, so every one of our blocks has to be a valid block for it.
		boolean added;
		// The loop stops at the first failure, and added is then false for all six.
		try {
			for (Block b : BLOCKS) {
				((FabricBlockEntityType) BlockEntityTypes.SKULL).addValidBlock(b);
			}
			added = true;
		} catch (AssertionError notMixedIn) {
			// addValidBlock fails this way when Fabric's BlockEntityTypeMixin is not applied.
			added = false;
			System.out.println("[jrhbeast] Fabric BlockEntityTypeMixin is NOT applied here (" + notMixedIn.getMessage()
					+ "), so the six dragon head blocks were NOT added to BlockEntityTypes.SKULL and placing one would throw. "
					+ "This is expected in the headless gate ONLY -- in the game that mixin is declared \"required\": true.");
		}
		// Set whatever the outcome, so callers can check it before placing a head.
		SKULL_ACCEPTS_OUR_HEADS = added;

		// One item per colour, placing the floor or wall block and wearable in the head slot.
		headItem("red_dragon_head", RED_DRAGON_HEAD, RED_DRAGON_WALL_HEAD);
		headItem("green_dragon_head", GREEN_DRAGON_HEAD, GREEN_DRAGON_WALL_HEAD);
		headItem("blue_dragon_head", BLUE_DRAGON_HEAD, BLUE_DRAGON_WALL_HEAD);
	}

	private static BlockBehaviour.Properties props(String name) {
		// setId must be called before the block is built, since the block takes its id from these
		// properties.
		return BlockBehaviour.Properties.ofFullCopy(Blocks.DRAGON_HEAD)
				.setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("jrhbeast", name)))
				// Pushed by a piston, the head breaks.
				.pushReaction(PushReaction.DESTROY);
	}

	private static Block floor(String name) {
		Block b = Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("jrhbeast", name),
				new DragonHeadBlock(SkullBlock.Types.DRAGON, props(name)));
		BLOCKS.add(b);
		return b;
	}

	private static Block wall(String name) {
		Block b = Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("jrhbeast", name),
				new DragonWallHeadBlock(SkullBlock.Types.DRAGON, props(name)));
		BLOCKS.add(b);
		return b;
	}

	/** A floor and a wall block that are the same head placed two ways share ONE item. */
	private static void headItem(String name, Block floorBlock, Block wallBlock) {
		// The item shares the floor block's id; the wall block gets no item of its own.
		Identifier id = Identifier.fromNamespaceAndPath("jrhbeast", name);
		Item.Properties p = new Item.Properties()
				.setId(ResourceKey.create(Registries.ITEM, id))
				.useBlockDescriptionPrefix()
				.equippable(EquipmentSlot.HEAD);
		// With DOWN, a click on a floor places the floor block and a click on a wall side places
		// the wall block.
		Item item = Registry.register(BuiltInRegistries.ITEM, id, new StandingAndWallBlockItem(floorBlock, wallBlock, Direction.DOWN, p));
		HEAD_ITEMS.add(item);
	}
}
