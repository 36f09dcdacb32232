// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import javax.annotation.*;
import net.minecraft.world.entity.*;

public class DamageSource {
    @Nullable
    private final Entity entity;

    /**
     * Has no damage type, only the attacking entity.
     */
    public DamageSource(@Nullable Entity entity) { this.entity = entity; }

    @Nullable
    public Entity getEntity() { return entity; }
}
