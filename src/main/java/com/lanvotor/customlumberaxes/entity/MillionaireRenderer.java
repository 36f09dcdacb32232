/*
 * Draws the millionaire with a humanoid model built from the vanilla player model layer and a
 * fixed texture from this mod's namespace, with a shadow radius of 0.5.
 */
package com.lanvotor.customlumberaxes.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Milyoner Renderer — Player (Steve) modeli + özel doku
 */
public class MillionaireRenderer extends HumanoidMobRenderer<MillionaireEntity, HumanoidModel<MillionaireEntity>> {

    /**
     * Reuses the built-in player layer, so no custom model layer has to be registered for this
     * renderer.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.withDefaultNamespace("player"), "main");

    private static final ResourceLocation MILLIONAIRE_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("customlumberaxes", "textures/entity/millionaire.png");

    public MillionaireRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.bakeLayer(LAYER)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(MillionaireEntity entity) {
        return MILLIONAIRE_TEXTURE;
    }
}
