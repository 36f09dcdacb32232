// Stand-in for Minecraft's PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;

public class PathNavigation {
    private final Mob mob;
    @Nullable
    private Vec3 destination;
    private double speedModifier;
    private double stopShort;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.destination = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        this.stopShort = 0;
        return true;
    }

    // Walking to an entity stops a block short of it, where the mob would bump into it.
    public boolean moveTo(Entity entity, double speedModifier) {
        moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
        this.stopShort = 1.0;
        return true;
    }

    public void stop() { destination = null; }

    /**
     * Moves in a straight line and drops onto the surface height each step, with no pathfinding,
     * collisions or jumping as in Minecraft.
     */
    public void tick() {
        if (destination == null) return;
        double dx = destination.x() - mob.getX(), dz = destination.z() - mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        if (distance - stopShort <= step) {
            destination = null;
            step = distance - stopShort;
            if (step <= 0) return;
        }
        double x = mob.getX() + dx / distance * step, z = mob.getZ() + dz / distance * step;
        int y = mob.level().getHeight(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));
        mob.moveTo(x, y, z, (float) Math.toDegrees(Math.atan2(-dx, dz)), mob.getXRot());
    }
}
