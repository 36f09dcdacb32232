/*
 * Routes each server chat message to at most one nearby businessman and at most one nearby
 * millionaire, so players answer their dialogs by typing. Both searches run on every message, and
 * in each list the first living entity that passes its distance and state test gets the text.
 */
package com.lanvotor.customlumberaxes.event;

import com.lanvotor.customlumberaxes.entity.BusinessmanEntity;
import com.lanvotor.customlumberaxes.entity.MillionaireEntity;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BusinessmanChatHandler {

    @SubscribeEvent
    public void onServerChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        if (player == null) return;

        // getString gives the plain text without styling, which is what the entities receive.
        String message = event.getMessage().getString();

        // 1. Normal BusinessmanEntity Handlers
        List<BusinessmanEntity> nearbyBusinessmen = player.level().getEntitiesOfClass(
                BusinessmanEntity.class,
                new AABB(player.blockPosition()).inflate(15)
        );

        // The search box is the player's block inflated by 15 on every side, a 31-block cube. A
        // businessman that has not yet dealt with this player answers from anywhere in it, while
        // one that has must be within 8 blocks, so one 12 blocks away is skipped after the first
        // exchange.
        for (BusinessmanEntity businessman : nearbyBusinessmen) {
            if (businessman.isAlive()) {
                if (!businessman.hasInteracted(player.getUUID()) || businessman.distanceTo(player) <= 8) {
                    businessman.handlePlayerChat(player, message);
                    break; 
                }
            }
        }

        // 2. MillionaireEntity Handlers
        List<MillionaireEntity> nearbyMillionaires = player.level().getEntitiesOfClass(
                MillionaireEntity.class,
                new AABB(player.blockPosition()).inflate(20)
        );

        // The search box is wider here, 41 blocks across. A millionaire answers if it is already
        // interacting with this player, or if it is asking about a trade and the player is within
        // 10 blocks.
        for (MillionaireEntity millionaire : nearbyMillionaires) {
            if (millionaire.isAlive()) {
                // Menzildeki etkileşimler
                if (millionaire.isPlayerInteracting(player.getUUID()) || 
                   (millionaire.getDialogState() == MillionaireEntity.DialogState.ASKING_TRADE && millionaire.distanceTo(player) <= 10)) {
                    millionaire.handlePlayerChat(player, message);
                    break;
                }
            }
        }
    }
}
