package com.lanvotor.customlumberaxes.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * İş Adamı Renderer — Player (Steve) modeli + özel doku
 */
public class BusinessmanRenderer extends HumanoidMobRenderer<BusinessmanEntity, HumanoidModel<BusinessmanEntity>> {

    private static final ResourceLocation BUSINESSMAN_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("customlumberaxes", "textures/entity/businessman.png");

    public BusinessmanRenderer(EntityRendererProvider.Context context) {
        // Baked from the vanilla player layer like the millionaire's model; 0.5 is the shadow radius.
        super(context, new HumanoidModel<>(context.bakeLayer(MillionaireRenderer.LAYER)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(BusinessmanEntity entity) {
        // Every instance uses the same texture.
        return BUSINESSMAN_TEXTURE;
    }
}
