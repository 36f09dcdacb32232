// Stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(w -> w.priority));
    }

    public void tick() {
        for (WrappedGoal w : goals) {
            if (w.running && !w.goal.canContinueToUse()) w.stop();
        }
        for (WrappedGoal w : goals) {
            if (w.running || goals.stream().anyMatch(o -> o.running && o.priority <= w.priority && o.conflicts(w)) || !w.goal.canUse()) continue;
            for (WrappedGoal o : goals) {
                // Replaces any running goal that shares a flag; Minecraft also requires that goal
                // to be interruptible.
                if (o.running && o.conflicts(w)) o.stop();
            }
            w.running = true;
            w.goal.start();
        }
        for (WrappedGoal w : goals) {
            if (w.running) w.goal.tick();
        }
    }

    private static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private boolean conflicts(WrappedGoal other) { return !Collections.disjoint(goal.getFlags(), other.goal.getFlags()); }

        private void stop() {
            running = false;
            goal.stop();
        }
    }
}
