/*
 * A trader NPC built on the wandering trader, with its own small goal set and no vanilla trades.
 * Its offer list stays empty until setupTrades fills it with five fixed lumber deals, which chat
 * acceptance triggers when the list is still empty. Chat arrives through handlePlayerChat, which
 * records the speaker and answers with a trade screen, a farewell or a prompt. Damage from a
 * player points the linked bodyguard, set through setBodyguard, at that player.
 */
package com.lanvotor.customlumberaxes.entity;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

/**
 * İş Adamı (NPC) — oyunculara kereste ticareti önerir; tek bir koruması vardır.
 */
public class BusinessmanEntity extends WanderingTrader {

    /**
     * Null until setBodyguard is called; hurt only redirects a guard that is set and still alive.
     */
    @Nullable
    private BodyguardEntity bodyguard;
    // Chat'te konuştuğu oyuncular
    private final Set<UUID> interactedPlayers = new HashSet<>();

    public BusinessmanEntity(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
        // Prevents natural despawning; a new pair replaces the old one.
        this.setPersistenceRequired();
    }

    /**
     * Only health 30, speed 0.4 and armor 6 are added; no attack damage is set, and the goals
     * below give it no attack either.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.4D)
                .add(Attributes.ARMOR, 6.0D);
    }

    @Override
    protected void registerGoals() {
        // No super call, so none of the wandering trader's own goals are added; panic at 1.4 speed
        // makes it run when hurt.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.4D));
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
    }

    public void setBodyguard(BodyguardEntity bodyguard) {
        this.bodyguard = bodyguard;
    }

    /**
     * Membership is by player UUID and lasts as long as this entity; callers can use it to tell a
     * returning player from a new one.
     */
    public boolean hasInteracted(UUID playerId) {
        return interactedPlayers.contains(playerId);
    }

    /**
     * Replies go to the speaking player alone. "evet" is checked before "hayir"/"no", as the
     * millionaire does.
     */
    public void handlePlayerChat(ServerPlayer player, String message) {
        // Recorded before the message is parsed, so any message, even a refusal, marks the player
        // as known.
        interactedPlayers.add(player.getUUID());
        // The root locale keeps lowercasing the same on any server language; contains is a
        // substring test, so "no" also matches inside longer words, and "evet no" still opens
        // trading.
        String lowerMsg = message.toLowerCase(Locale.ROOT).trim();

        if (lowerMsg.contains("evet")) {
            // Offers are built once: a second "evet" reuses the existing list and its used-up
            // counts instead of refilling it.
            if (this.getOffers().isEmpty()) {
                setupTrades();
            }
            // Set before the screen opens so the trade menu belongs to this player; 1 is the
            // merchant level shown.
            this.setTradingPlayer(player);
            openTradingScreen(player, Component.literal("İş Adamı"), 1);
        } else if (lowerMsg.contains("hayir") || lowerMsg.contains("no")) {
            player.sendSystemMessage(Component.literal(
                    "\u00a76[\u00a7eİş Adamı\u00a76] \u00a7fPeki, iyi günler dilerim!"
            ));
        } else {
            player.sendSystemMessage(Component.literal(
                    "\u00a76[\u00a7eİş Adamı\u00a76] \u00a7fMerhaba! Benimle ticaret yapmak ister misiniz? Chat'e \u00a7aevet \u00a7fveya \u00a7chayir \u00a7fyazın."
            ));
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // The parent runs first, so a hit it rejects returns false and leaves the guard's target
        // unchanged.
        boolean result = super.hurt(source, amount);
        // Koruması saldıran oyuncuya döner
        if (result && source.getEntity() instanceof Player attacker && bodyguard != null && bodyguard.isAlive()) {
            bodyguard.setTarget(attacker);
        }
        return result;
    }

    // No wandering trader trades: the offers stay empty until setupTrades.
    @Override
    protected void updateTrades() {
    }

    /**
     * Refills the existing offers in place with a fixed list of lumber trades.
     */
    public void setupTrades() {
        // Clearing first makes the call repeatable; the new offer objects start with zero uses, so
        // a repeat call also restores used-up trades.
        this.getOffers().clear();
        // After the result come max uses, merchant xp 0 and price multiplier 0.05: here 4 emeralds
        // buy an iron axe, at most 8 times.
        this.getOffers().add(new MerchantOffer(new ItemCost(Items.EMERALD, 4), new ItemStack(Items.IRON_AXE), 8, 0, 0.05F));
        this.getOffers().add(new MerchantOffer(new ItemCost(Items.EMERALD, 12), new ItemStack(Items.DIAMOND_AXE), 4, 0, 0.05F));
        this.getOffers().add(new MerchantOffer(new ItemCost(Items.EMERALD, 1), new ItemStack(Items.OAK_LOG, 16), 16, 0, 0.05F));
        this.getOffers().add(new MerchantOffer(new ItemCost(Items.EMERALD, 1), new ItemStack(Items.SPRUCE_LOG, 16), 16, 0, 0.05F));
        // The only trade where the player sells: 32 oak logs for 2 emeralds, at most 16 times.
        this.getOffers().add(new MerchantOffer(new ItemCost(Items.OAK_LOG, 32), new ItemStack(Items.EMERALD, 2), 16, 0, 0.05F));
    }
}
