// Host stand-in: Minecraft's PoiTypes (job sites, beds; which block state carries which POI).
package net.minecraft.world.entity.ai.village.poi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;

/**
 * Only the villager job sites and homes are registered; the game also registers others, such as
 * the meeting point and bee nests.
 */
public final class PoiTypes {
    private static final Map<BlockState, Holder<PoiType>> TYPE_BY_STATE = new HashMap<>();
    public static final ResourceKey<PoiType> ARMORER = register("armorer", Blocks.BLAST_FURNACE);
    public static final ResourceKey<PoiType> BUTCHER = register("butcher", Blocks.SMOKER);
    public static final ResourceKey<PoiType> CARTOGRAPHER = register("cartographer", Blocks.CARTOGRAPHY_TABLE);
    public static final ResourceKey<PoiType> CLERIC = register("cleric", Blocks.BREWING_STAND);
    public static final ResourceKey<PoiType> FARMER = register("farmer", Blocks.COMPOSTER);
    public static final ResourceKey<PoiType> FISHERMAN = register("fisherman", Blocks.BARREL);
    public static final ResourceKey<PoiType> FLETCHER = register("fletcher", Blocks.FLETCHING_TABLE);
    public static final ResourceKey<PoiType> LEATHERWORKER = register("leatherworker", Blocks.CAULDRON, Blocks.WATER_CAULDRON, Blocks.LAVA_CAULDRON,
            Blocks.POWDER_SNOW_CAULDRON);
    public static final ResourceKey<PoiType> LIBRARIAN = register("librarian", Blocks.LECTERN);
    public static final ResourceKey<PoiType> MASON = register("mason", Blocks.STONECUTTER);
    public static final ResourceKey<PoiType> SHEPHERD = register("shepherd", Blocks.LOOM);
    public static final ResourceKey<PoiType> TOOLSMITH = register("toolsmith", Blocks.SMITHING_TABLE);
    public static final ResourceKey<PoiType> WEAPONSMITH = register("weaponsmith", Blocks.GRINDSTONE);
    public static final ResourceKey<PoiType> HOME = register("home", bedHeads(), 1);

    private PoiTypes() {}

    public static Optional<Holder<PoiType>> forState(BlockState state) {
        return Optional.ofNullable(TYPE_BY_STATE.get(state));
    }

    private static Set<BlockState> bedHeads() {
        Set<BlockState> heads = new HashSet<>();
        // Only three bed colours count as homes here; the game registers the head of every
        // coloured bed.
        for (Block bed : new Block[] {Blocks.WHITE_BED, Blocks.RED_BED, Blocks.BLUE_BED}) {
            bed.getStateDefinition().getPossibleStates().stream()
                    .filter(s -> s.getValue(BedBlock.PART) == BedPart.HEAD).forEach(heads::add);
        }
        return heads;
    }

    private static ResourceKey<PoiType> register(String name, Block... workstations) {
        Set<BlockState> states = new HashSet<>();
        for (Block workstation : workstations) states.addAll(workstation.getStateDefinition().getPossibleStates());
        return register(name, states, 1);
    }

    private static ResourceKey<PoiType> register(String name, Set<BlockState> states, int tickets) {
        ResourceKey<PoiType> key = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, Identifier.withDefaultNamespace(name));
        Holder<PoiType> holder = ((WritableRegistry<PoiType>) BuiltInRegistries.POINT_OF_INTEREST_TYPE)
                .register(key, new PoiType(states, tickets));
        // A state already mapped is overwritten here; the game throws when one state belongs to
        // two types.
        states.forEach(s -> TYPE_BY_STATE.put(s, holder));
        return key;
    }
}
