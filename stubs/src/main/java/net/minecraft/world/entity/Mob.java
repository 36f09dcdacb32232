// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import javax.annotation.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {}

    public static AttributeSupplier.Builder createMobAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.FOLLOW_RANGE, 16.0);
    }

    public void tick() {
        super.tick();
        if (level().isClientSide || !isAlive()) return;
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
    }

    @Nullable
    public LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public int getMaxHeadXRot() { return 40; }

    /**
     * Deals only the attack damage attribute as plain damage; Minecraft's version also adds
     * enchantment damage and knockback.
     */
    public boolean doHurtTarget(Entity target) {
        return target.hurt(new DamageSource(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    // Nothing drops on the stand-in host.
    public void setDropChance(EquipmentSlot slot, float chance) {}
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public boolean canBeLeashed() { return true; }

    /**
     * Goes straight to mobInteract, skipping the leash handling Minecraft's version does first.
     */
    public final InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("PersistenceRequired", persistenceRequired);
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.getBoolean("PersistenceRequired");
    }
}
