// Host stand-in: Minecraft's RandomSwimmingGoal (now and then swims to a water block within 10 across and 7 up or down).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final int interval;
    private BlockPos wanted;

    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        RandomSource r = mob.getRandom();
        if (r.nextInt(interval) != 0) return false;
        // One random spot is tried per check; the game's goal tries several before giving up.
        wanted = mob.blockPosition().offset(r.nextIntBetweenInclusive(-10, 10), r.nextIntBetweenInclusive(-7, 7), r.nextIntBetweenInclusive(-10, 10));
        return mob.level().getBlockState(wanted).liquid();
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(wanted.getX() + 0.5, wanted.getY(), wanted.getZ() + 0.5, speedModifier);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
