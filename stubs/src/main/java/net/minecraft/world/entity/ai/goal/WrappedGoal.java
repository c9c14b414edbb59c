// Host stand-in: Minecraft's WrappedGoal (a goal with its priority and running state).
package net.minecraft.world.entity.ai.goal;

import java.util.Collections;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public boolean canBeReplacedBy(WrappedGoal other) {
        return isInterruptable() && other.getPriority() < priority;
    }

    public boolean canUse() { return goal.canUse(); }
    public boolean canContinueToUse() { return goal.canContinueToUse(); }
    public boolean isInterruptable() { return goal.isInterruptable(); }
    public void tick() { goal.tick(); }

    /**
     * There is no running guard, so a second start or stop reaches the goal again; the game's
     * wrapper skips it.
     */
    public void start() {
        running = true;
        goal.start();
    }

    public void stop() {
        running = false;
        goal.stop();
    }

    public boolean isRunning() { return running; }
    public int getPriority() { return priority; }
    public Goal getGoal() { return goal; }

    boolean sharesFlagWith(WrappedGoal other) {
        return !Collections.disjoint(goal.getFlags(), other.goal.getFlags());
    }
}
