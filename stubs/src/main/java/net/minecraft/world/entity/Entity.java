// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

/**
 * Keeps only position, rotation, UUID, name and a removed flag. Save and load round-trip UUID,
 * position and custom name as strings, and leave out the motion, rotation, air, fire and other
 * fields the real Entity writes.
 */
public abstract class Entity {
    private final EntityType<?> type;
    private final RandomSource random = RandomSource.create();
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    private boolean removed;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getY(double scale) { return y + type.getHeight() * scale; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double distanceToSqr(Entity o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setCustomName(@Nullable Component name) { this.customName = name; }

    @Nullable
    public Component getCustomName() { return customName; }
    public boolean hasCustomName() { return customName != null; }
    public void setCustomNameVisible(boolean visible) { this.customNameVisible = visible; }
    public Component getName() { return customName != null ? customName : type.getDescription(); }
    public Component getDisplayName() { return getName(); }
    /**
     * Only sets a flag; the real discard also unloads the entity from its level.
     */
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }

    // Nothing rides anything here.
    public boolean isPassenger() { return false; }
    public RandomSource getRandom() { return random; }

    // The stand-in host is silent.
    public void playSound(SoundEvent sound, float volume, float pitch) {}
    public boolean hurt(DamageSource source, float amount) { return false; }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Only counts ticks, without the real base tick's fire, water and portal handling.
     */
    public void tick() { tickCount++; }

    // The old level drops the entity on its next tick.
    public Entity changeDimension(ServerLevel destination) {
        level = destination;
        destination.addFreshEntity(this);
        return this;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putString("UUID", uuid.toString());
        tag.putString("Pos", x + " " + y + " " + z);
        if (customName != null) tag.putString("CustomName", customName.getString());
        tag.putBoolean("CustomNameVisible", customNameVisible);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        uuid = UUID.fromString(tag.getString("UUID"));
        String[] pos = tag.getString("Pos").split(" ");
        moveTo(Double.parseDouble(pos[0]), Double.parseDouble(pos[1]), Double.parseDouble(pos[2]), 0, 0);
        if (tag.contains("CustomName")) customName = Component.literal(tag.getString("CustomName"));
        customNameVisible = tag.getBoolean("CustomNameVisible");
        readAdditionalSaveData(tag);
    }

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    protected abstract void readAdditionalSaveData(CompoundTag tag);
}
