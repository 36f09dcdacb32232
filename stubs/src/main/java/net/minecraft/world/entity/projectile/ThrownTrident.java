// Stand-in for Minecraft's ThrownTrident.
package net.minecraft.world.entity.projectile;

import javax.annotation.*;
import net.minecraft.nbt.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ThrownTrident extends Entity {
    @Nullable
    private LivingEntity owner;

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) { super(type, level); }

    public ThrownTrident(Level level, LivingEntity owner, ItemStack stack) {
        this(EntityType.TRIDENT, level);
        this.owner = owner;
        moveTo(owner.getX(), owner.getY(0.85) - 0.1, owner.getZ(), owner.getYRot(), 0);
    }

    public void tick() {
        super.tick();
        Vec3 m = getDeltaMovement();
        int steps = Math.max(1, (int) Math.ceil(m.length() / 0.25));
        for (int i = 1; i <= steps; i++) {
            double px = getX() + m.x() * i / steps, py = getY() + m.y() * i / steps, pz = getZ() + m.z() * i / steps;
            for (Entity e : level().getAllEntities()) {
                if (e instanceof LivingEntity living && living != owner && living.isAlive()
                        && Math.abs(px - e.getX()) < 0.6 && Math.abs(pz - e.getZ()) < 0.6 && py > e.getY() - 0.3 && py < e.getY(1) + 0.3) {
                    // Removes the trident on a hit, where Minecraft's bounces off and stays to be
                    // picked up; blocks are never hit here.
                    living.hurt(new DamageSource(owner), 8.0F);
                    discard();
                    return;
                }
            }
        }
        moveTo(getX() + m.x(), getY() + m.y(), getZ() + m.z(), getYRot(), getXRot());
        setDeltaMovement(new Vec3(m.x() * 0.99, m.y() * 0.99 - 0.05, m.z() * 0.99));
        if (tickCount >= 100 || getY() < 64) discard();
    }

    protected void addAdditionalSaveData(CompoundTag tag) {}

    protected void readAdditionalSaveData(CompoundTag tag) {}
}
