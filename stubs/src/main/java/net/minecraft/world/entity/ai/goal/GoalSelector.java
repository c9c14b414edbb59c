// Host stand-in: Minecraft's GoalSelector (starts, ticks and stops goals by priority and flags).
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    /**
     * No flag can be disabled here, unlike in the game's selector.
     */
    public void tick() {
        for (WrappedGoal w : availableGoals) if (w.isRunning() && !w.canContinueToUse()) w.stop();
        for (WrappedGoal w : availableGoals) {
            if (w.isRunning() || !blockersReplaceable(w) || !w.canUse()) continue;
            for (WrappedGoal o : availableGoals) if (o != w && o.isRunning() && o.sharesFlagWith(w)) o.stop();
            w.start();
        }
        for (WrappedGoal w : availableGoals) if (w.isRunning()) w.tick();
    }

    private boolean blockersReplaceable(WrappedGoal w) {
        for (WrappedGoal o : availableGoals) {
            if (o != w && o.isRunning() && o.sharesFlagWith(w) && !o.canBeReplacedBy(w)) return false;
        }
        return true;
    }
}
