/*
 * Sets up the mod at load time. The constructor hands the mod event bus to ModEntities for
 * entity-type registration and puts three gameplay handlers on the global Forge bus. Two nested
 * static subscribers on the mod bus then complete each of the four entity types. ModEvents binds
 * an attribute set to every type, and ClientEvents, loaded only on the client side, binds a
 * renderer to every type. Both read the types through ModEntities suppliers, calling get only
 * inside their handlers.
 */
package com.lanvotor.customlumberaxes;

import com.lanvotor.customlumberaxes.entity.BodyguardEntity;
import com.lanvotor.customlumberaxes.entity.BodyguardRenderer;
import com.lanvotor.customlumberaxes.entity.BusinessmanEntity;
import com.lanvotor.customlumberaxes.entity.BusinessmanRenderer;
import com.lanvotor.customlumberaxes.entity.MillionaireBodyguardEntity;
import com.lanvotor.customlumberaxes.entity.MillionaireBodyguardRenderer;
import com.lanvotor.customlumberaxes.entity.MillionaireEntity;
import com.lanvotor.customlumberaxes.entity.MillionaireRenderer;
import com.lanvotor.customlumberaxes.entity.ModEntities;
import com.lanvotor.customlumberaxes.event.AdvancementHandler;
import com.lanvotor.customlumberaxes.event.BusinessmanChatHandler;
import com.lanvotor.customlumberaxes.event.LumberAxeEventHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The id must match the modid used by the subscriber annotations below and the namespace literal
 * the renderers use for their texture paths.
 */
@Mod(CustomLumberAxes.MODID)
public class CustomLumberAxes {
    public static final String MODID = "customlumberaxes";

    /**
     * The handlers subscribe with instance methods, so each is registered here as an instance.
     */
    public CustomLumberAxes(FMLJavaModLoadingContext context) {
        // Entity types go on the mod bus, not the global one; the attribute and renderer handlers
        // below resolve the types through these registrations.
        ModEntities.register(context.getModEventBus());
        MinecraftForge.EVENT_BUS.register(new LumberAxeEventHandler());
        MinecraftForge.EVENT_BUS.register(new BusinessmanChatHandler());
        MinecraftForge.EVENT_BUS.register(new AdvancementHandler());
    }

    /**
     * Static handlers found through the annotation on the mod bus, so nothing registers this class
     * by hand.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        @SubscribeEvent
        public static void onEntityAttributes(EntityAttributeCreationEvent event) {
            // Each type takes its builder from its own entity class; a living type without an
            // entry here gets no attribute map.
            event.put(ModEntities.BUSINESSMAN.get(), BusinessmanEntity.createAttributes().build());
            event.put(ModEntities.BODYGUARD.get(), BodyguardEntity.createAttributes().build());
            event.put(ModEntities.MILLIONAIRE.get(), MillionaireEntity.createAttributes().build());
            event.put(ModEntities.MILLIONAIRE_BODYGUARD.get(), MillionaireBodyguardEntity.createAttributes().build());
        }
    }

    /**
     * Restricted to the client distribution, so the renderer classes are never loaded on a
     * dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each renderer constructor takes only the provider context, so a constructor
            // reference serves as the factory.
            event.registerEntityRenderer(ModEntities.BUSINESSMAN.get(), BusinessmanRenderer::new);
            event.registerEntityRenderer(ModEntities.BODYGUARD.get(), BodyguardRenderer::new);
            event.registerEntityRenderer(ModEntities.MILLIONAIRE.get(), MillionaireRenderer::new);
            event.registerEntityRenderer(ModEntities.MILLIONAIRE_BODYGUARD.get(), MillionaireBodyguardRenderer::new);
        }
    }
}
