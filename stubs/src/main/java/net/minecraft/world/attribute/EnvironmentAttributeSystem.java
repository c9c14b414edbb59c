// Host stand-in: Minecraft's EnvironmentAttributeSystem (attribute values at a position).
package net.minecraft.world.attribute;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public final class EnvironmentAttributeSystem {
    private final LevelReader level;

    public EnvironmentAttributeSystem(LevelReader level) {
        this.level = level;
    }

    public <T> T getValue(EnvironmentAttribute<T> attribute, BlockPos pos) {
        // Only the biome at pos counts here; Minecraft also layers in dimension-level values.
        return level.getBiome(pos).value().getAttributes().applyModifier(attribute, attribute.defaultValue());
    }
}
