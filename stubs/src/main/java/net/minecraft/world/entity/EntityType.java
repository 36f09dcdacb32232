// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import javax.annotation.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.*;

/**
 * Keeps only the height and id: Builder ignores the mob category and the width given to sized, and
 * getDescription gives the literal id, where Minecraft gives a translatable name.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6F, 1.8F).build("player");
    public static final EntityType<ThrownTrident> TRIDENT = Builder.<ThrownTrident>of(ThrownTrident::new, MobCategory.MISC).sized(0.5F, 0.5F).build("trident");

    private final EntityFactory<T> factory;
    private final float height;
    private final String id;

    private EntityType(EntityFactory<T> factory, float height, String id) {
        this.factory = factory;
        this.height = height;
        this.id = id;
    }

    @Nullable
    public T create(Level level) { return factory.create(this, level); }
    public float getHeight() { return height; }
    public Component getDescription() { return Component.literal(id); }

    public String toString() { return id; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float height = 1;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> sized(float width, float height) {
            this.height = height;
            return this;
        }

        public EntityType<T> build(String id) { return new EntityType<>(factory, height, id); }
    }
}
