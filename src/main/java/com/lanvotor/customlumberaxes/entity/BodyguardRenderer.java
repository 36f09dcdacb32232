/*
 * Draws the businessman's guard with the humanoid model baked from the layer
 * MillionaireBodyguardRenderer exposes, and one fixed texture for every instance.
 */
package com.lanvotor.customlumberaxes.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BodyguardRenderer
        extends HumanoidMobRenderer<BodyguardEntity, HumanoidModel<BodyguardEntity>> {

    /**
     * The namespace literal equals CustomLumberAxes.MODID, and the file name bodyguard matches the
     * entity's registry path, as the render test requires.
     */
    private static final ResourceLocation BODYGUARD_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("customlumberaxes", "textures/entity/bodyguard.png");

    public BodyguardRenderer(EntityRendererProvider.Context context) {
        // Baked from the vanilla player layer like the millionaire guard's model; 0.5 is the shadow radius.
        super(context, new HumanoidModel<>(context.bakeLayer(MillionaireBodyguardRenderer.LAYER)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(BodyguardEntity entity) {
        return BODYGUARD_TEXTURE;
    }
}
