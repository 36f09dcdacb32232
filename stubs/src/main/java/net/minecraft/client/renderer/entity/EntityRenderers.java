// Stand-in for Minecraft's EntityRenderers.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }

    /**
     * Not in the real class: builds a renderer on each call just to read its texture; unregistered
     * types throw.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> ResourceLocation getTexture(T entity) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(entity.getType());
        if (provider == null) throw new IllegalStateException("No entity renderer registered for " + entity.getType());
        return provider.create(new EntityRendererProvider.Context()).getTextureLocation(entity);
    }

    public static boolean textureExists(ResourceLocation texture) {
        return EntityRenderers.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
    }
}
