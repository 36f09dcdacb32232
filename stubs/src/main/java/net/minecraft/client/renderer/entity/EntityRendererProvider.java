// Stand-in for Minecraft's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private static final ModelLayerLocation PLAYER = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("player"), "main");

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            // Knows only the player main layer and returns an empty part.
            if (!PLAYER.equals(layer)) throw new IllegalArgumentException("No model for layer " + layer);
            return new ModelPart();
        }
    }
}
