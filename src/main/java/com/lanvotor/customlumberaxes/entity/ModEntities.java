/*
 * Declares four player-sized entity types (0.6 wide, 1.95 tall, all in the CREATURE category) on
 * one deferred register under the customlumberaxes namespace. The RegistryObject fields resolve
 * only after register has attached the register to the mod event bus and registration has run, so
 * they must not be read before then.
 */
package com.lanvotor.customlumberaxes.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "customlumberaxes");

    public static final RegistryObject<EntityType<BusinessmanEntity>> BUSINESSMAN = ENTITY_TYPES.register("businessman",
            () -> EntityType.Builder.of(BusinessmanEntity::new, MobCategory.CREATURE)
                    .sized(0.6F, 1.95F)
                    .build("businessman"));

    public static final RegistryObject<EntityType<BodyguardEntity>> BODYGUARD = ENTITY_TYPES.register("bodyguard",
            () -> EntityType.Builder.of(BodyguardEntity::new, MobCategory.CREATURE)
                    .sized(0.6F, 1.95F)
                    .build("bodyguard"));

    // Milyoner
    public static final RegistryObject<EntityType<MillionaireEntity>> MILLIONAIRE = ENTITY_TYPES.register("millionaire",
            () -> EntityType.Builder.of(MillionaireEntity::new, MobCategory.CREATURE)
                    .sized(0.6F, 1.95F)
                    .build("millionaire"));

    // Milyoner Koruma — Milyonerin korumaları
    public static final RegistryObject<EntityType<MillionaireBodyguardEntity>> MILLIONAIRE_BODYGUARD = ENTITY_TYPES.register("millionaire_bodyguard",
            () -> EntityType.Builder.of(MillionaireBodyguardEntity::new, MobCategory.CREATURE)
                    .sized(0.6F, 1.95F)
                    .build("millionaire_bodyguard"));

    /**
     * Must be called once with the mod event bus during mod construction; until then none of the
     * four types is registered.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
