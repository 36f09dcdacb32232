/*
 * A melee guard mob tied to one BusinessmanEntity. It carries an iron sword that never drops,
 * fights whatever hurt it and nearby monsters, and otherwise stays near its owner. The owner link
 * is set from outside through setOwner, and the businessman's own hurt handling also points this
 * guard's target at an attacking player. On each server tick the guard checks its owner's life,
 * and the nested follow goal either paths it back or moves it straight onto the owner when the gap
 * is large.
 */
package com.lanvotor.customlumberaxes.entity;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * İş Adamı'nın koruması bodyguard.
 */
public class BodyguardEntity extends PathfinderMob {

    /**
     * Null until setOwner is called; every reader checks for null, and the tick check fires only
     * for a set owner that has died, so a guard with no owner is never removed by it.
     */
    @Nullable
    private BusinessmanEntity owner;

    public BodyguardEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Keeps the guard from despawning when no player is near.
        this.setPersistenceRequired();
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        // No drop chance
        this.setDropChance(EquipmentSlot.MAINHAND, 0f);
    }

    /**
     * Health 40 and attack 8, against the businessman's 30 health and no attack; follow range 32
     * bounds how far it tracks a target.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0.33)
                .add(Attributes.ATTACK_DAMAGE, 8.0)
                .add(Attributes.ARMOR, 8.0)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    /**
     * Attack runs before follow, and both take MOVE, so an active attack preempts following.
     */
    @Override
    protected void registerGoals() {
        // Lower numbers win; floating at 0 keeps it swimming up in water whatever else runs.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Chases at 1.2 times base speed, and true keeps it chasing a target it cannot see.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2, true));
        this.goalSelector.addGoal(2, new FollowBusinessmanGoal(this));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 10.0f));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        // Retaliation against whatever hurt it outranks picking the nearest monster; true there
        // requires line of sight to the monster.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Monster.class, true));
    }

    @Override
    public void tick() {
        super.tick();
        // Owner öldüyse yok ol
        if (!this.level().isClientSide && this.isAlive() && owner != null && !owner.isAlive()) {
            this.discard();
        }
    }

    /**
     * Pairs with BusinessmanEntity.setBodyguard: each side keeps its own reference, so both must
     * be set for following and retaliation to work.
     */
    public void setOwner(BusinessmanEntity owner) {
        this.owner = owner;
    }

    @Nullable
    public BusinessmanEntity getOwner() {
        return owner;
    }

    @Override
    public boolean canBeLeashed() { return false; }

    /**
     * Claims only MOVE, so looking goals keep running while it walks; timeToRecalc paces path
     * updates to every 10 ticks.
     */
    static class FollowBusinessmanGoal extends Goal {
        private final BodyguardEntity guard;
        private int timeToRecalc;

        public FollowBusinessmanGoal(BodyguardEntity guard) {
            this.guard = guard;
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            BusinessmanEntity owner = guard.getOwner();
            // Starts beyond 3 blocks (9 squared) and stops within 2, so it does not restart at once.
            return owner != null && owner.isAlive() && guard.distanceToSqr(owner) > 9.0;
        }

        @Override
        public boolean canContinueToUse() {
            BusinessmanEntity owner = guard.getOwner();
            // Stops within 2 blocks (4 squared); an owner that dies or is cleared ends the goal at
            // once.
            return owner != null && owner.isAlive() && guard.distanceToSqr(owner) > 4.0;
        }

        @Override
        public void tick() {
            BusinessmanEntity owner = guard.getOwner();
            // Covers an owner cleared between canContinueToUse and tick.
            if (owner == null) return;
            guard.getLookControl().setLookAt(owner, 10f, guard.getMaxHeadXRot());
            // The counter starts at 0, so the first tick acts at once and then every 10th; it is
            // not reset when the goal starts again, so a restart can wait up to 9 ticks.
            if (--timeToRecalc <= 0) {
                timeToRecalc = 10;
                // 16 bloktan uzaksa ışınlan
                if (guard.distanceToSqr(owner) >= 256.0) {
                    guard.moveTo(owner.getX(), owner.getY(), owner.getZ(), guard.getYRot(), guard.getXRot());
                } else {
                    // Walks at 1.2, the same as the attack chase speed; the path is rebuilt on
                    // each 10-tick update as the owner moves.
                    guard.getNavigation().moveTo(owner, 1.2);
                }
            }
        }
    }
}
