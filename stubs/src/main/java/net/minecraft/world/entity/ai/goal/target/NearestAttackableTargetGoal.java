// Stand-in for Minecraft's NearestAttackableTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private LivingEntity found;

    /**
     * mustSee is ignored, and the search runs on every call instead of at Minecraft's randomly
     * spaced checks.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob);
        this.targetType = targetType;
    }

    public boolean canUse() {
        double range = getFollowDistance();
        found = mob.level().getEntitiesOfClass(targetType, new AABB(mob.blockPosition()).inflate(range)).stream()
                .filter(e -> e != mob && e.isAlive() && mob.distanceToSqr(e) <= range * range)
                .min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return found != null;
    }

    public void start() { mob.setTarget(found); }
}
