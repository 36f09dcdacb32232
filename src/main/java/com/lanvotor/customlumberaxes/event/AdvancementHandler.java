/*
 * Completes the customlumberaxes advancement buna_bulasmamaliydin for a server player killed by a
 * BodyguardEntity or MillionaireBodyguardEntity, by awarding every criterion the player still
 * lacks.
 */
package com.lanvotor.customlumberaxes.event;

import com.lanvotor.customlumberaxes.entity.BodyguardEntity;
import com.lanvotor.customlumberaxes.entity.MillionaireBodyguardEntity;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class AdvancementHandler {

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Only server-side players carry an advancement tracker, so other deaths are ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            // Oyuncuyu öldüren varlık BodyguardEntity veya MillionaireBodyguardEntity ise
            if (event.getSource().getEntity() instanceof BodyguardEntity || event.getSource().getEntity() instanceof MillionaireBodyguardEntity) {
                grantAdvancement(player, "buna_bulasmamaliydin");
            }
        }
    }

    private void grantAdvancement(ServerPlayer player, String advancementName) {
        AdvancementHolder advancement = player.server.getAdvancements()
                .get(ResourceLocation.fromNamespaceAndPath("customlumberaxes", advancementName));
        
        // Null when no advancement with that id is loaded, and the grant is then skipped.
        if (advancement != null) {
            AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
            // Awarding each remaining criterion finishes the advancement whatever criteria its
            // definition lists.
            for (String criterion : progress.getRemainingCriteria()) {
                player.getAdvancements().award(advancement, criterion);
            }
        }
    }
}
