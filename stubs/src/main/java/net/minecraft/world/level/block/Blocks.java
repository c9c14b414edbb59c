// Host stand-in: Minecraft's Blocks (the vanilla blocks that the mod, its data and its tries name).
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * Air is a plain Block here, not Minecraft's AirBlock, and most entries below are plain Blocks
     * with default properties where Minecraft uses their own block classes and settings, such as
     * TorchBlock for torches and the cauldron classes for cauldrons.
     */
    public static final Block AIR = register("air", Block::new, Properties.of().air());
    public static final Block STONE = register("stone");
    public static final Block DIRT = register("dirt");
    public static final Block GRASS_BLOCK = register("grass_block");
    public static final Block BEDROCK = register("bedrock");
    public static final Block STONE_BRICKS = register("stone_bricks");
    public static final Block OAK_PLANKS = register("oak_planks");
    public static final Block PRISMARINE = register("prismarine");
    public static final Block PALE_OAK_LOG = register("pale_oak_log");
    public static final Block OAK_LEAVES = register("oak_leaves", LeavesBlock::new, Properties.of());
    public static final Block PALE_OAK_LEAVES = register("pale_oak_leaves", LeavesBlock::new, Properties.of());
    public static final Block WATER = register("water", LiquidBlock::new, Properties.of());
    public static final Block TORCH = register("torch", Block::new, Properties.of().noCollision());
    public static final Block DRAGON_HEAD = register("dragon_head", p -> new SkullBlock(SkullBlock.Types.DRAGON, p), Properties.of());
    public static final Block DRAGON_WALL_HEAD = register("dragon_wall_head", p -> new WallSkullBlock(SkullBlock.Types.DRAGON, p), Properties.of());
    public static final Block COMPOSTER = register("composter");
    public static final Block SMOKER = register("smoker");
    public static final Block BARREL = register("barrel");
    public static final Block FLETCHING_TABLE = register("fletching_table");
    public static final Block CARTOGRAPHY_TABLE = register("cartography_table");
    public static final Block BLAST_FURNACE = register("blast_furnace");
    public static final Block BREWING_STAND = register("brewing_stand");
    public static final Block GRINDSTONE = register("grindstone");
    public static final Block LECTERN = register("lectern");
    public static final Block LOOM = register("loom");
    public static final Block SMITHING_TABLE = register("smithing_table");
    public static final Block STONECUTTER = register("stonecutter");
    public static final Block CAULDRON = register("cauldron");
    public static final Block WATER_CAULDRON = register("water_cauldron");
    public static final Block LAVA_CAULDRON = register("lava_cauldron");
    public static final Block POWDER_SNOW_CAULDRON = register("powder_snow_cauldron");
    public static final Block WHITE_BED = register("white_bed", BedBlock::new, Properties.of());
    public static final Block RED_BED = register("red_bed", BedBlock::new, Properties.of());
    public static final Block BLUE_BED = register("blue_bed", BedBlock::new, Properties.of());

    private Blocks() {}

    private static Block register(String name) {
        return register(name, Block::new, Properties.of());
    }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
