// Host stand-in: Minecraft's Level.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    private final DamageSources damageSources = new DamageSources();

    public DamageSources damageSources() {
        return damageSources;
    }

    public abstract boolean isClientSide();

    public abstract ResourceKey<Level> dimension();

    public abstract <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box);

    public abstract boolean addFreshEntity(Entity entity);

    public abstract boolean setBlock(BlockPos pos, BlockState state, int flags);

    public abstract List<? extends Player> players();

    public abstract EnvironmentAttributeSystem environmentAttributes();

    public abstract void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch);

    /**
     * Unlike Minecraft, spectators count as nearby here, and a negative range is squared like any
     * other instead of meaning no distance limit.
     */
    public boolean hasNearbyAlivePlayer(double x, double y, double z, double range) {
        return players().stream().anyMatch(p -> p.isAlive() && (p.getX() - x) * (p.getX() - x)
                + (p.getY() - y) * (p.getY() - y) + (p.getZ() - z) * (p.getZ() - z) < range * range);
    }
}
