/*
 * Equips and drives a guard mob that protects a MillionaireEntity owner, with the role it is given
 * (RUSHER, SNIPER or ESCORT) selecting its weapon, fighting style and how tightly it follows. The
 * owner reference is shared state for every AI goal below: the follow goal walks or teleports to
 * it, the escort attack check measures enemy distance from it, and both the hostile-player target
 * goal and the per-tick scan in tick() ask it which players are hostile. tick() removes the guard
 * once the owner dies or the guard is in the Nether. Sniper throws go through performRangedAttack,
 * gated by a shared trident cooldown.
 */
package com.lanvotor.customlumberaxes.entity;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Millionaire'in koruması bodyguard.
 */
public class MillionaireBodyguardEntity extends PathfinderMob implements RangedAttackMob {

    /**
     * Role decides the main-hand item, which branch of GuardAttackGoal runs, and the distance at
     * which FollowMillionaireGoal starts.
     */
    public enum GuardRole {
        RUSHER, // yakın dövüş, kılıç
        SNIPER, // orta mesafe, trident fırlatır
        ESCORT  // sahibinin yakınında kalır
    }

    /**
     * Equipment is only handed out through setRole, so a guard whose role is never set keeps
     * ESCORT without this code giving it a weapon.
     */
    private GuardRole role = GuardRole.ESCORT;
    /**
     * While null, the follow goal, the hostile-player target goal and the per-tick player scan all
     * stay inactive.
     */
    @Nullable
    private MillionaireEntity owner;
    /**
     * Ticks until the next trident may be thrown; set to 30 per throw and decremented once per
     * server tick.
     */
    private int tridentCooldown = 0;

    public MillionaireBodyguardEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Marks the guard as persistent, so it does not despawn naturally.
        this.setPersistenceRequired();
    }

    public void setRole(GuardRole role) {
        this.role = role;
        applyEquipmentForRole();
    }

    public GuardRole getRole() {
        return role;
    }

    /**
     * Both RUSHER and ESCORT get a sword; a drop chance of 0 means the held weapon is never
     * dropped on death.
     */
    public void applyEquipmentForRole() {
        if (role == GuardRole.SNIPER) {
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TRIDENT));
        } else if (role == GuardRole.RUSHER) {
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.NETHERITE_SWORD));
        } else {
            // ESCORT - balanced
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.NETHERITE_SWORD));
        }
        // No drop chance
        this.setDropChance(EquipmentSlot.MAINHAND, 0f);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 80.0)
                .add(Attributes.MOVEMENT_SPEED, 0.38)
                .add(Attributes.ATTACK_DAMAGE, 18.0)
                .add(Attributes.ARMOR, 14.0)
                .add(Attributes.FOLLOW_RANGE, 40.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.7);
    }

    /**
     * Lower numbers win; attack (1) outranks following (2), and both use the MOVE flag, so a
     * usable attack preempts following the owner.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new GuardAttackGoal(this));
        this.goalSelector.addGoal(2, new FollowMillionaireGoal(this));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 10.0f));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        // Retaliation comes first, then players the owner marks hostile, then any nearby Monster.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new HostilePlayerTargetGoal(this));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Monster.class, true));
    }

    @Override
    public void tick() {
        super.tick();
        // All logic below is server-side only.
        if (this.level().isClientSide || !this.isAlive()) return;

        // Owner öldüyse yok ol
        if (owner != null && !owner.isAlive()) {
            this.discard();
            return;
        }

        // Nether'daysa yok ol
        if (this.level().dimension() == Level.NETHER) {
            this.discard();
            return;
        }

        // Cooldown azalt
        if (tridentCooldown > 0) tridentCooldown--;

        // Owner'ın hedef düşmanlarını bul
        if (owner != null && getTarget() == null) {
            // Runs only while the guard has no target; 1600 is 40 squared, and the first
            // qualifying player in the level's list is picked.
            for (Player player : this.level().players()) {
                if (!player.isCreative() && !player.isSpectator()
                        && owner.isHostilePlayer(player.getUUID()) && this.distanceToSqr(player) < 1600.0) { // 40 block range
                    this.setTarget(player);
                    break;
                }
            }
        }
    }

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        // Silently ignored for non-snipers or while tridentCooldown is running, so both this timer
        // and the goal's own 30-tick counter must have elapsed before a throw.
        if (role != GuardRole.SNIPER) return;
        if (tridentCooldown > 0) return;

        tridentCooldown = 30; // 1.5 saniye cooldown
        ThrownTrident trident = new ThrownTrident(this.level(), this, new ItemStack(Items.TRIDENT));
        double dx = target.getX() - this.getX();
        // Aims at the target's mid-height, measured from the trident's spawn height rather than
        // the guard's feet.
        double dy = target.getY(0.5) - trident.getY();
        double dz = target.getZ() - this.getZ();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        // Raises the aim by 8% of the horizontal distance to offset the drop, then fixes speed at
        // 2.4; e.g. a target 10 blocks away level with the trident gives (10, 0.8, 0) before
        // normalising.
        Vec3 motion = new Vec3(dx, dy + horizontalDist * 0.08, dz).normalize().scale(2.4);
        trident.setDeltaMovement(motion);
        // Pitch is 1 divided by a random value in [0.8, 1.2), so about 0.83 to 1.25.
        this.playSound(SoundEvents.TRIDENT_THROW.value(), 1f, 1f / (this.getRandom().nextFloat() * 0.4f + 0.8f));
        this.level().addFreshEntity(trident);
    }

    public void setOwner(MillionaireEntity owner) {
        this.owner = owner;
    }

    @Nullable
    public MillionaireEntity getOwner() {
        return owner;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only the role is persisted, stored by its enum name.
        tag.putString("GuardRole", role.name());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Going through setRole re-equips the weapon; an unknown name makes valueOf throw, which
        // is swallowed, leaving ESCORT.
        if (tag.contains("GuardRole")) {
            try {
                setRole(GuardRole.valueOf(tag.getString("GuardRole")));
            } catch (Exception ignored) {}
        }
    }

    @Override
    public boolean canBeLeashed() { return false; }

    public Component getDisplayName() {
        if (role == GuardRole.RUSHER) {
            return Component.literal("§c§lKoruma (Kılıçlı)");
        } else if (role == GuardRole.SNIPER) {
            return Component.literal("§b§lKoruma (Mızraklı)");
        }
        return Component.literal("§e§lKoruma");
    }

    /**
     * Moves toward and strikes or throws at the current target using separate counters and spacing
     * per role.
     */
    static class GuardAttackGoal extends Goal {
        private final MillionaireBodyguardEntity guard;
        private int attackTime = 0;

        public GuardAttackGoal(MillionaireBodyguardEntity guard) {
            this.guard = guard;
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = guard.getTarget();
            if (target == null || !target.isAlive()) return false;
            // 64 is 8 squared: an escort only starts attacking enemies within 8 blocks of its
            // owner.
            if (guard.getRole() == GuardRole.ESCORT) {
                // ESCORT owner'ın 8 blok içindeki düşmanlara odaklanır
                MillionaireEntity owner = guard.getOwner();
                if (owner != null && owner.distanceToSqr(target) > 64.0) return false;
            }
            return true;
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity target = guard.getTarget();
            if (target == null || !target.isAlive()) return false;
            if (guard.getRole() == GuardRole.ESCORT) {
                MillionaireEntity owner = guard.getOwner();
                // The 9-block continue limit is wider than the 8-block start limit, so a target
                // hovering near the edge does not toggle the goal every tick.
                if (owner != null && owner.distanceToSqr(target) > 81.0) return false; // 9 blok max
            }
            return true;
        }

        @Override
        public void tick() {
            LivingEntity target = guard.getTarget();
            if (target == null) return;
            guard.getLookControl().setLookAt(target, 30f, 30f);

            double distSq = guard.distanceToSqr(target);

            if (guard.getRole() == GuardRole.SNIPER) {
                // 6 bloktan yakınsa uzaklaş, mızrak at
                if (distSq < 36.0) { // 6 blok
                    // Walks to the point mirrored through the guard; e.g. guard at x=0 and target
                    // at x=4 gives a destination of x=-4.
                    guard.getNavigation().moveTo(
                            guard.getX() - (target.getX() - guard.getX()),
                            guard.getY(),
                            guard.getZ() - (target.getZ() - guard.getZ()),
                            1.2);
                } else if (distSq > 324.0) { // 18 blok
                    guard.getNavigation().moveTo(target, 1.1);
                } else {
                    // Between 6 and 18 blocks the sniper holds position and keeps throwing.
                    guard.getNavigation().stop();
                }
                // The sniper's counter advances on every tick regardless of range.
                attackTime++;
                if (attackTime >= 30) { // 1.5 second cooldown
                    guard.performRangedAttack(target, 1.0f);
                    attackTime = 0;
                }
            } else if (guard.getRole() == GuardRole.RUSHER) {
                // Agresif yakın dövüş
                guard.getNavigation().moveTo(target, 1.45);
                // 6.0 is about 2.45 blocks squared; the counter only advances within that reach
                // and is not reset when the target steps out.
                if (distSq <= 6.0) { // 2.5 blok
                    attackTime++;
                    // Every 15 ticks in reach, faster than the escort's 18.
                    if (attackTime >= 15) { // Daha hızlı vuruyor
                        guard.doHurtTarget(target);
                        attackTime = 0;
                    }
                }
            } else {
                // ESCORT — normal
                guard.getNavigation().moveTo(target, 1.2);
                if (distSq <= 6.0) {
                    attackTime++;
                    if (attackTime >= 18) {
                        guard.doHurtTarget(target);
                        attackTime = 0;
                    }
                }
            }
        }
    }

    /**
     * Brings the guard back to its owner, walking while under 16 blocks away and teleporting
     * beyond that.
     */
    static class FollowMillionaireGoal extends Goal {
        private final MillionaireBodyguardEntity guard;
        private int timeToRecalc;

        public FollowMillionaireGoal(MillionaireBodyguardEntity guard) {
            this.guard = guard;
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            MillionaireEntity owner = guard.getOwner();
            if (owner == null || !owner.isAlive()) return false;
            // While a rusher or sniper has any target, following is skipped so it keeps fighting.
            if (guard.getRole() == GuardRole.RUSHER && guard.getTarget() != null) return false; // Savaşırken takip etme
            if (guard.getRole() == GuardRole.SNIPER && guard.getTarget() != null) return false;
            // Squared thresholds: an escort starts following beyond 3 blocks, the other roles
            // beyond 5.
            double range = guard.getRole() == GuardRole.ESCORT ? 9.0 : 25.0;
            return guard.distanceToSqr(owner) > range;
        }

        @Override
        public boolean canContinueToUse() {
            MillionaireEntity owner = guard.getOwner();
            if (owner == null || !owner.isAlive()) return false;
            // Once started, following continues until within 2 blocks, regardless of role or
            // target.
            return guard.distanceToSqr(owner) > 4.0; // 2 blok
        }

        @Override
        public void tick() {
            MillionaireEntity owner = guard.getOwner();
            if (owner == null) return;
            guard.getLookControl().setLookAt(owner, 10f, guard.getMaxHeadXRot());
            // timeToRecalc starts at 0, so the first tick recalculates immediately, then every 10
            // ticks.
            if (--timeToRecalc <= 0) {
                timeToRecalc = 10;
                double speed = guard.getRole() == GuardRole.ESCORT ? 1.3 : 1.1;
                // 16 bloktan uzaksa ışınlan
                if (guard.distanceToSqr(owner) >= 256.0) {
                    // 256 is 16 squared; the guard is placed on the owner's position, keeping its
                    // own rotation.
                    guard.moveTo(owner.getX(), owner.getY(), owner.getZ(), guard.getYRot(), guard.getXRot());
                } else {
                    guard.getNavigation().moveTo(owner, speed);
                }
            }
        }
    }

    /**
     * Target goal that aims the guard at players the owner reports as hostile, remembering the
     * chosen player for as long as the goal runs.
     */
    static class HostilePlayerTargetGoal extends Goal {
        private final MillionaireBodyguardEntity guard;
        private Player targetPlayer;

        public HostilePlayerTargetGoal(MillionaireBodyguardEntity guard) {
            this.guard = guard;
            this.setFlags(EnumSet.of(Flag.TARGET));
        }

        @Override
        public boolean canUse() {
            MillionaireEntity owner = guard.getOwner();
            if (owner == null) return false;
            for (Player player : guard.level().players()) {
                if (!player.isAlive() || player.isCreative() || player.isSpectator()) continue;
                // The first matching player in list order within 40 blocks wins.
                if (owner.isHostilePlayer(player.getUUID()) && guard.distanceToSqr(player) < 1600.0) {
                    targetPlayer = player;
                    return true;
                }
            }
            return false;
        }

        @Override
        public void start() {
            guard.setTarget(targetPlayer);
        }

        @Override
        public boolean canContinueToUse() {
            // 2000 is about 44.7 blocks squared, looser than the 40-block pick range, so a target
            // near the edge is not dropped and re-acquired repeatedly.
            return targetPlayer != null && targetPlayer.isAlive()
                    && guard.distanceToSqr(targetPlayer) < 2000.0; // ~45 blok
        }

        @Override
        public void stop() { targetPlayer = null; }
    }
}
