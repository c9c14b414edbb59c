// Host stand-in: Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    @SuppressWarnings({"unchecked", "rawtypes"})
    BlockState(Block block, Map<Property<?>, Comparable<?>> values, StateDefinition definition) {
        this.block = block;
        this.values = values;
        this.definition = definition;
    }

    Map<Property<?>, Comparable<?>> values() {
        return values;
    }

    public Block getBlock() { return block; }
    public boolean isAir() { return block.properties().isAir(); }
    public boolean liquid() { return block instanceof LiquidBlock; }

    /** Solid to movement: air, liquids and blocks without collision are not. */
    public boolean blocksMotion() {
        return block.properties().hasCollision() && !isAir();
    }

    public boolean isValidSpawn(LevelReader level, BlockPos pos, EntityType<?> type) {
        // Level, position and type are ignored; Minecraft asks the block, which by default wants a
        // sturdy top face and low light, and lets leaves pass only for some types.
        return blocksMotion() && !(block instanceof LeavesBlock);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        T v = (T) values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
        return v;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + block);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        return definition.find(m);
    }

    @Override
    public String toString() {
        return "Block{" + block + "}" + (values.isEmpty() ? "" : values.toString());
    }
}
