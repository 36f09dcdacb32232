/*
 * Renders the bodyguard on the vanilla player model layer with a single mod texture for every
 * guard, whatever its role.
 */
package com.lanvotor.customlumberaxes.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MillionaireBodyguardRenderer
        extends HumanoidMobRenderer<MillionaireBodyguardEntity, HumanoidModel<MillionaireBodyguardEntity>> {

    /**
     * Bakes the vanilla player model, giving the guard a player-shaped body.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.withDefaultNamespace("player"), "main");

    private static final ResourceLocation BODYGUARD_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("customlumberaxes", "textures/entity/millionaire_bodyguard.png");

    public MillionaireBodyguardRenderer(EntityRendererProvider.Context context) {
        // The 0.5 is the shadow radius.
        super(context, new HumanoidModel<>(context.bakeLayer(LAYER)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(MillionaireBodyguardEntity entity) {
        return BODYGUARD_TEXTURE;
    }
}
