// Host stand-in: Minecraft's LeapAtTargetGoal (inert here: no job of the mod observes it).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class LeapAtTargetGoal extends Goal {
    public LeapAtTargetGoal(Mob mob, float yd) {
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
