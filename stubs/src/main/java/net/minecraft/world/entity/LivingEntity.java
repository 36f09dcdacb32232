// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    public float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        if (attributes == null) throw new IllegalStateException("Entity type " + type + " has no attributes registered");
        health = getMaxHealth();
    }

    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

    public boolean isAlive() { return super.isAlive() && health > 0; }

    /**
     * Damage lands in full here, with no armor, invulnerability ticks or knockback as in
     * Minecraft, and die discards the entity at once instead of leaving time for a death
     * animation.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
        }
        setHealth(health - amount);
        if (health <= 0) die(source);
        return true;
    }

    public void die(DamageSource source) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        discard();
    }

    @Nullable
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return equipment.getOrDefault(EquipmentSlot.MAINHAND, ItemStack.EMPTY); }

    /**
     * Health is saved as a string here, where Minecraft stores it as a float tag.
     */
    public void addAdditionalSaveData(CompoundTag tag) { tag.putString("Health", Float.toString(health)); }

    public void readAdditionalSaveData(CompoundTag tag) { health = Float.parseFloat(tag.getString("Health")); }
}
