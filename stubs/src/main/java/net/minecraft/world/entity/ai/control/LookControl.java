// Stand-in for Minecraft's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    /**
     * Sets head yaw at once, ignoring both limits and pitch.
     */
    public void setLookAt(Entity entity, float maxYRotChange, float maxXRotChange) {
        mob.yHeadRot = (float) Math.toDegrees(Math.atan2(-(entity.getX() - mob.getX()), entity.getZ() - mob.getZ()));
    }
}
