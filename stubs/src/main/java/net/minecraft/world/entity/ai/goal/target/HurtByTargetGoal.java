// Stand-in for Minecraft's HurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp = -1;

    /**
     * Ignores the classes passed in, which Minecraft's goal will not retaliate against.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) { super(mob); }

    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        return attacker != null && attacker.isAlive() && mob.getLastHurtByMobTimestamp() != timestamp;
    }

    public void start() {
        mob.setTarget(mob.getLastHurtByMob());
        timestamp = mob.getLastHurtByMobTimestamp();
    }
}
