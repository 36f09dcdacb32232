// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final List<Entity> entities = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return isClientSide; }
    public RegistryAccess registryAccess() { return registryAccess; }

    public abstract List<? extends Player> players();

    public boolean addFreshEntity(Entity entity) { return entities.contains(entity) || entities.add(entity); }
    public List<Entity> getAllEntities() { return entities.stream().filter(e -> !e.isRemoved() && e.level() == this).toList(); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getAllEntities().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> box.contains(e.getX(), e.getY(), e.getZ())).toList();
    }

    /**
     * Returns 64 for any type and column, where Minecraft reads the heightmap of loaded terrain.
     */
    public int getHeight(Heightmap.Types type, int x, int z) { return 64; }
    /**
     * Spawn is fixed at 0, 64, 0 here; Minecraft reads it from level data.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }

    public void tick() {
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved() && entity.level() == this) entity.tick();
        }
        entities.removeIf(e -> e.isRemoved() || e.level() != this);
    }
}
