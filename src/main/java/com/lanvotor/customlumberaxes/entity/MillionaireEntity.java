/*
 * A stationary wandering-trader NPC that runs a per-tick dialog state machine on the server and
 * sends its dialog only to the target player. setTargetPlayer starts APPROACHING, where timed chat
 * lines lead to a trade question; handlePlayerChat and mobInteract then open the trading screen or
 * send it LEAVING. Any player who damages it goes into a hostile UUID set: tick flees from those
 * players and sets its bodyguards on them, and the set survives saves through the NBT methods.
 * LEAVING counts down 60 ticks and then discards it together with every bodyguard in the shared
 * list.
 */
package com.lanvotor.customlumberaxes.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/**
 * Milyoner (NPC) — gezgin tüccar; korumalarıyla birlikte dünyadan silinir.
 */
public class MillionaireEntity extends WanderingTrader {

    /**
     * Only APPROACHING, ASKING_TRADE, FLEEING and LEAVING have per-tick handlers in tick; IDLE and
     * TRADING just hold until another method changes the state.
     */
    public enum DialogState {
        IDLE,
        APPROACHING,
        ASKING_TRADE,
        TRADING,
        FLEEING,
        LEAVING
    }

    /**
     * Starts as IDLE, so a freshly spawned millionaire does nothing until setTargetPlayer is
     * called.
     */
    private DialogState dialogState = DialogState.IDLE;
    /**
     * Read by the approach and ask handlers; it is not cleared when a dialog ends.
     */
    private Player targetPlayer;
    /**
     * Filled only through addBodyguard; guards are never removed one by one, so loops here skip
     * dead entries with isAlive.
     */
    private final List<MillionaireBodyguardEntity> bodyguards = new ArrayList<>();
    /**
     * Counts ticks within the current state and is reset to 0 on entering APPROACHING and
     * ASKING_TRADE; at 20 ticks per second, 600 is 30 s and 1200 is 60 s.
     */
    private int dialogTimer = 0;
    /**
     * Set to 60 on every path into LEAVING and counted down by handleLeaving.
     */
    private int leaveTimer = 0;
    /**
     * Approach dialog stage from 0 to 3; each stage sends one line and moves on only from the
     * stage before it, so no line is sent twice.
     */
    private int approachMessageSent = 0;
    // Oyuncuya özel dialog (başkasına gösterme)
    private final Set<UUID> interactingPlayers = new HashSet<>();

    // Kalıcı inatlı oyuncu listesi
    private final Set<UUID> hostilePlayerUUIDs = new HashSet<>();

    /**
     * Persistence is required so the mob is not removed by the natural despawn of ordinary mobs.
     */
    public MillionaireEntity(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
        this.setPersistenceRequired();
    }

    /**
     * Starts from the plain mob attributes rather than the trader's and adds 50 health, 12 armor,
     * 0.45 speed and 80% knockback resistance.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 50.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.45D)
                .add(Attributes.ARMOR, 12.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.80D);
    }

    /**
     * Does not call super, so none of the trader's own goals are registered; a lower number means
     * higher priority, so floating in water comes before panic, and panic comes before looking
     * around.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.4D));
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
    }

    /**
     * Can be called in any state; if the player is already hostile or dead, handleApproaching
     * turns this straight into LEAVING on the next tick.
     */
    public void setTargetPlayer(Player player) {
        this.targetPlayer = player;
        this.dialogState = DialogState.APPROACHING;
        this.approachMessageSent = 0;
        this.dialogTimer = 0;
    }

    /**
     * Bu oyuncuya karşı inatlı mı? Kalıcı olarak işaretlenmiş mi?
     */
    public boolean isHostilePlayer(UUID uuid) {
        return hostilePlayerUUIDs.contains(uuid);
    }

    /**
     * Bir oyuncuyu kalıcı olarak inatlı listeye ekle.
     * Artık bu oyuncuyla asla konuşmayacak, ticaret yapmayacak.
     */
    public void markHostile(Player player) {
        // Adding a UUID already in the set changes nothing there, but the state reset, guard
        // retargeting and message still happen each call.
        if (player == null) return;
        hostilePlayerUUIDs.add(player.getUUID());
        this.dialogState = DialogState.FLEEING; // Hemen savaş modu!

        // Korumalar hedefe saldırsın
        for (MillionaireBodyguardEntity bg : bodyguards) {
            // Unlike the scan in tick, this overrides any target a guard already had.
            if (bg.isAlive()) {
                bg.setTarget(player);
            }
        }

        // The message goes only to the attacker, not to nearby players.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendSystemMessage(Component.literal(
                    "\u00a7c[\u00a7bMilyoner\u00a7c] \u00a74Bana sald\u0131rd\u0131lar! Korumalar, indirin \u015funu!"
            ));
        }
    }

    @Override
    public void tick() {
        super.tick();
        // All dialog logic runs on the server only; the client copy just ticks the base entity.
        if (!this.level().isClientSide && this.isAlive()) {

            // Nether'daysa korumalarla birlikte despawn ol
            if (this.level().dimension() == Level.NETHER) {
                despawnWithGuards();
                // Returns at once because the entity has been discarded.
                return;
            }

            // İnatlı oyuncu kontrolü — sürekli tarıyor, gördüğünde savaş!
            boolean hostileNear = false;
            // Every player in the level is checked each tick; with several hostile players in
            // range, the last one checked decides the flee destination.
            for (Player p : this.level().players()) {
                if (p.isAlive() && !p.isCreative() && !p.isSpectator()
                        && isHostilePlayer(p.getUUID())
                        && this.distanceToSqr(p) < 1024.0D) { // 32 blok yakındayız

                    dialogState = DialogState.FLEEING;
                    // The flee point mirrors the player through this entity: at x=10 with the
                    // player at x=14 it heads for x=6 (z likewise, y unchanged), at speed 1.4.
                    hostileNear = true;

                    // İnatlı oyuncudan uzağa kaç
                    getNavigation().moveTo(
                            this.getX() - (p.getX() - this.getX()),
                            this.getY(),
                            this.getZ() - (p.getZ() - this.getZ()),
                            1.4D
                    );

                    // Korumalar savaşıyor
                    for (MillionaireBodyguardEntity bg : bodyguards) {
                        // Guards that already have a target keep it, so a second hostile player
                        // does not pull them away.
                        if (bg.isAlive() && bg.getTarget() == null) {
                            bg.setTarget(p);
                        }
                    }
                }
            }

            // With no hostile player left in range, fleeing ends in the 60-tick leave.
            if (dialogState == DialogState.FLEEING && !hostileNear) {
                // This also ends the FLEEING set by markHostile on the very next tick if the
                // attacker is out of range, in creative or spectator.
                dialogState = DialogState.LEAVING;
                leaveTimer = 60;
            }

            switch (dialogState) {
                case APPROACHING -> handleApproaching();
                case ASKING_TRADE -> handleAskingTrade();
                case FLEEING -> handleFleeing();
                case LEAVING -> handleLeaving();
                default -> {}
            }
        }
    }

    /**
     * Approach timeline in ticks: guard line at 20, millionaire line at 60, guard reply at 80, and
     * from 120 the trade question once within 5 blocks; after 600 ticks without that, it leaves.
     */
    private void handleApproaching() {
        if (targetPlayer == null || !targetPlayer.isAlive() || isHostilePlayer(targetPlayer.getUUID())) {
            dialogState = DialogState.LEAVING;
            leaveTimer = 60;
            return;
        }

        // Incremented before the checks, so the first line is sent on the 20th call.
        dialogTimer++;

        // 1) Korumadan tepki
        if (approachMessageSent == 0 && dialogTimer >= 20) {
            approachMessageSent = 1;
            if (targetPlayer instanceof ServerPlayer sp) {
                sp.sendSystemMessage(Component.literal(
                        "\u00a76[\u00a7eKoruma\u00a76] \u00a7fEfendim, nereye?"
                ));
            }
        }

        // 2) Milyoner yeri duyurur
        if (approachMessageSent == 1 && dialogTimer >= 60) {
            approachMessageSent = 2;
            if (targetPlayer instanceof ServerPlayer sp) {
                sp.sendSystemMessage(Component.literal(
                        "\u00a76[\u00a7bMilyoner\u00a76] \u00a7f" + targetPlayer.getName().getString() + "'in yanina"
                ));
            }
        }

        // 3) Korumadan cevap
        if (approachMessageSent == 2 && dialogTimer >= 80) {
            approachMessageSent = 3;
            if (targetPlayer instanceof ServerPlayer sp) {
                sp.sendSystemMessage(Component.literal(
                        "\u00a76[\u00a7eKoruma\u00a76] \u00a7fTamam efendim"
                ));
            }
        }

        // Oyuncuya yaklaş
        if (targetPlayer != null) {
            double dist = this.distanceTo(targetPlayer);
            // Beyond 3 blocks the millionaire walks to the player, and guards farther than 4
            // blocks from the player follow.
            if (dist > 3.0) {
                this.getNavigation().moveTo(targetPlayer, 1.0D);
                for (MillionaireBodyguardEntity bg : bodyguards) {
                    if (bg.isAlive() && bg.distanceTo(targetPlayer) > 4.0) {
                        bg.getNavigation().moveTo(targetPlayer, 1.0D);
                    }
                }
            }
        }

        // Yaklaştıktan sonra ticaret sorusu
        if (approachMessageSent >= 3 && dialogTimer >= 120) {
            // The question needs only 5 blocks, so after stopping at 3 to 5 blocks away it can
            // still ask.
            if (targetPlayer != null && this.distanceTo(targetPlayer) <= 5.0) {
                dialogState = DialogState.ASKING_TRADE;
                dialogTimer = 0;
                if (targetPlayer instanceof ServerPlayer sp) {
                    sp.sendSystemMessage(Component.literal(
                            "\u00a76[\u00a7eKoruma\u00a76] \u00a7fTrade yapacak misiniz?"
                    ));
                    sp.sendSystemMessage(Component.literal(
                            "\u00a78Chat'e \u00a7aevet \u00a78veya \u00a7chayir \u00a78yazin."
                    ));
                }
                // Bu oyuncuya özel dialog aç — başkalarına gösterme
                interactingPlayers.add(targetPlayer.getUUID());
            }
        }

        // 30 sn içinde gelemezse git
        if (dialogTimer > 600) {
            // Asking resets dialogTimer to 0 earlier in the same call, so this timeout cannot fire
            // on the tick the question was asked.
            dialogState = DialogState.LEAVING;
            leaveTimer = 60;
        }
    }

    /**
     * Keeps facing the player while waiting; the answer arrives through handlePlayerChat or
     * mobInteract, and this method only handles the timeout.
     */
    private void handleAskingTrade() {
        dialogTimer++;

        if (targetPlayer != null && targetPlayer.isAlive()) {
            this.getLookControl().setLookAt(targetPlayer, 30.0F, 30.0F);
        }

        // 60 sn cevap yoksa git
        if (dialogTimer > 1200) {
            if (targetPlayer instanceof ServerPlayer sp) {
                sp.sendSystemMessage(Component.literal(
                        "\u00a76[\u00a7eKoruma\u00a76] \u00a7fGidiyoruz."
                ));
            }
            // Clears every interacting player, not only the target.
            interactingPlayers.clear();
            dialogState = DialogState.LEAVING;
            leaveTimer = 60;
        }
    }

    /**
     * Only ESCORT-role guards farther than 4 blocks (16 is 4 squared) are called back to the
     * millionaire at speed 1.4; other guards keep fighting.
     */
    private void handleFleeing() {
        for (MillionaireBodyguardEntity bg : bodyguards) {
            if (bg.isAlive() && bg.getRole() == MillionaireBodyguardEntity.GuardRole.ESCORT) {
                if (bg.distanceToSqr(this) > 16.0D) {
                    bg.getNavigation().moveTo(this, 1.4D);
                }
            }
        }
    }

    private void handleLeaving() {
        // Decrement comes first, so 60 gives exactly 60 ticks (3 s) before despawn.
        leaveTimer--;
        if (leaveTimer <= 0) {
            despawnWithGuards();
        }
    }

    // ═══ OYUNCU CHAT'İNDEN ÇAĞRILAN METOT ═══

    /**
     * Oyuncu chat'ten cevap verdiğinde çağrılır.
     * Sadece o oyuncuya yanıt döner, başkalarına broadcast yapmaz.
     */
    public void handlePlayerChat(ServerPlayer player, String message) {
        // İnatlı oyuncularla konuşma!
        if (isHostilePlayer(player.getUUID())) {
            // Hostile players get this reply whatever the dialog state.
            player.sendSystemMessage(Component.literal(
                    "\u00a7c[\u00a7bMilyoner\u00a7c] \u00a7cBana sald\u0131rd\u0131n! Seninle konu\u015fmam!"
            ));
            return;
        }

        // Chat outside the trade question is ignored, including replies after TRADING started.
        if (dialogState != DialogState.ASKING_TRADE) return;

        // Locale.ROOT keeps lowercasing independent of the server locale.
        String lowerMsg = message.toLowerCase(Locale.ROOT).trim();

        // Substring match, and the yes check comes first, so a message containing both words
        // counts as yes.
        if (lowerMsg.contains("evet")) {
            player.sendSystemMessage(Component.literal(
                    "\u00a76[\u00a7eKoruma\u00a76] \u00a76\u00a7lGetirin!"
            ));

            // Clearing the flag before the screen opens means the dialog no longer counts as open
            // for this player.
            interactingPlayers.remove(player.getUUID());
            dialogState = DialogState.TRADING;
            // Offers are generated once and kept, so later openings show the same random
            // selection.
            if (this.getOffers().isEmpty()) {
                setupTrades();
            }
            this.setTradingPlayer(player);

            // The number is the merchant level shown on the trading screen.
            openTradingScreen(player, Component.literal("\u00a7b\u00a7lMilyoner"), 5);

        } else if (lowerMsg.contains("hayir") || lowerMsg.contains("no")) {
            player.sendSystemMessage(Component.literal(
                    "\u00a76[\u00a7eKoruma\u00a76] \u00a7fGidiyoruz."
            ));

            interactingPlayers.remove(player.getUUID());
            // Declining starts the same 60-tick countdown as every other leave path.
            dialogState = DialogState.LEAVING;
            leaveTimer = 60;
        }
    }

    /**
     * Lets outside code such as a chat handler tell whether a player has an open dialog with this
     * millionaire.
     */
    public boolean isPlayerInteracting(UUID playerId) {
        return interactingPlayers.contains(playerId);
    }

    // ═══ INTERACTION ═══

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Client-side and non-server players fall through to sidedSuccess without changing
        // anything.
        if (!this.level().isClientSide && player instanceof ServerPlayer serverPlayer) {

            // İnatlı oyuncuyla konuşma!
            if (isHostilePlayer(player.getUUID())) {
                serverPlayer.sendSystemMessage(Component.literal(
                        "\u00a7c[\u00a7bMilyoner\u00a7c] \u00a7cBana sald\u0131rd\u0131n! Seninle asla ticaret yapmam!"
                ));
                // Saldırmaya devam et
                markHostile(player);
                return InteractionResult.FAIL;
            }

            // Clicking opens trades only once the question has been asked; super is never called,
            // so the trader's normal trading never opens here.
            if (dialogState == DialogState.ASKING_TRADE
                    || dialogState == DialogState.TRADING) {
                if (this.getOffers().isEmpty()) {
                    setupTrades();
                }
                this.setTradingPlayer(player);
                openTradingScreen(serverPlayer, Component.literal("\u00a7b\u00a7lMilyoner"), 5);
                dialogState = DialogState.TRADING;
                return InteractionResult.SUCCESS;
            }
        }

        // In any other state the click is consumed without opening trades.
        return InteractionResult.sidedSuccess(this.level().isClientSide());
    }

    // ═══ HASAR ═══

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Hostility is applied only when super reports the damage took effect, so blocked or
        // cancelled hits do not mark the player.
        boolean result = super.hurt(source, amount);

        // Oyuncu tarafından hasar aldıysa sonsuza kadar inatlı listeye al!
        if (result && source.getEntity() instanceof Player attacker) {
            markHostile(attacker);
        }

        return result;
    }

    // ═══ TİCARET TEKLİFLERİ ═══

    // No wandering trader trades: the offers stay empty until setupTrades.
    @Override
    protected void updateTrades() {
    }

    // Büyü kayıtta varsa eşyaya ekler
    private void tryEnchant(ItemStack stack, ResourceKey<Enchantment> key, int level) {
        // If the enchantment is missing from the registry, the stack is left without it and no
        // error is raised.
        this.level().registryAccess().lookup(Registries.ENCHANTMENT)
                .flatMap(reg -> reg.get(key))
                .ifPresent(holder -> stack.enchant(holder, level));
    }

    /**
     * Builds 11 offers: 3 of 8 netherite items for 64 diamonds (3 uses each), 2 of 4 rare items, 3
     * of 4 diamond items for 20 emeralds (6 uses) and 3 of 8 potions for 30 emeralds (6 uses).
     */
    public void setupTrades() {
        MerchantOffers offers = new MerchantOffers();
        // A fresh unseeded Random gives a different pick on every call.
        Random random = new Random();

        // ═══ KATEGORİ 1: ZIRH VE SİLAHLAR (Netherite, ekstra büyülü) - 3 TRADE ═══
        List<ItemStack> netheritePool = new ArrayList<>();

        ItemStack nSword = new ItemStack(Items.NETHERITE_SWORD);
        tryEnchant(nSword, Enchantments.SHARPNESS, 5); tryEnchant(nSword, Enchantments.UNBREAKING, 3); tryEnchant(nSword, Enchantments.FIRE_ASPECT, 2);
        netheritePool.add(nSword);

        ItemStack nPick1 = new ItemStack(Items.NETHERITE_PICKAXE);
        tryEnchant(nPick1, Enchantments.EFFICIENCY, 5); tryEnchant(nPick1, Enchantments.FORTUNE, 3); tryEnchant(nPick1, Enchantments.UNBREAKING, 3);
        netheritePool.add(nPick1);

        ItemStack nPick2 = new ItemStack(Items.NETHERITE_PICKAXE);
        tryEnchant(nPick2, Enchantments.EFFICIENCY, 5); tryEnchant(nPick2, Enchantments.SILK_TOUCH, 1); tryEnchant(nPick2, Enchantments.UNBREAKING, 3);
        netheritePool.add(nPick2);

        ItemStack nAxe = new ItemStack(Items.NETHERITE_AXE);
        tryEnchant(nAxe, Enchantments.SHARPNESS, 5); tryEnchant(nAxe, Enchantments.EFFICIENCY, 5); tryEnchant(nAxe, Enchantments.UNBREAKING, 3);
        netheritePool.add(nAxe);

        ItemStack nHelmet = new ItemStack(Items.NETHERITE_HELMET);
        tryEnchant(nHelmet, Enchantments.PROTECTION, 4); tryEnchant(nHelmet, Enchantments.RESPIRATION, 3);
        netheritePool.add(nHelmet);

        ItemStack nChest = new ItemStack(Items.NETHERITE_CHESTPLATE);
        tryEnchant(nChest, Enchantments.PROTECTION, 4); tryEnchant(nChest, Enchantments.UNBREAKING, 3);
        netheritePool.add(nChest);

        ItemStack nLeg = new ItemStack(Items.NETHERITE_LEGGINGS);
        tryEnchant(nLeg, Enchantments.PROTECTION, 4); tryEnchant(nLeg, Enchantments.UNBREAKING, 3);
        netheritePool.add(nLeg);

        ItemStack nBoots = new ItemStack(Items.NETHERITE_BOOTS);
        tryEnchant(nBoots, Enchantments.PROTECTION, 4); tryEnchant(nBoots, Enchantments.FEATHER_FALLING, 4);
        netheritePool.add(nBoots);

        // Shuffling and then taking the first entries draws without repetition; each pool needs at
        // least as many items as are taken.
        Collections.shuffle(netheritePool, random);
        for (int i = 0; i < 3; i++) {
            // Arguments are cost, result, max uses, experience and price multiplier; experience 0
            // means trading gives the player none.
            offers.add(new MerchantOffer(new ItemCost(Items.DIAMOND, 64), netheritePool.get(i), 3, 0, 0.05F));
        }

        // ═══ KATEGORİ 3: NADİR EKSTRALAR - 2 TRADE ═══
        List<MerchantOffer> specialOffers = new ArrayList<>();
        // Unlike the others, the totem costs emeralds and the elytra allows only one use.
        specialOffers.add(new MerchantOffer(new ItemCost(Items.EMERALD, 40), new ItemStack(Items.TOTEM_OF_UNDYING), 2, 0, 0.05F));
        specialOffers.add(new MerchantOffer(new ItemCost(Items.DIAMOND, 32), new ItemStack(Items.ENCHANTED_GOLDEN_APPLE), 2, 0, 0.05F));
        specialOffers.add(new MerchantOffer(new ItemCost(Items.DIAMOND, 64), new ItemStack(Items.ELYTRA), 1, 0, 0.05F));

        ItemStack specTrident = new ItemStack(Items.TRIDENT);
        tryEnchant(specTrident, Enchantments.LOYALTY, 3); tryEnchant(specTrident, Enchantments.IMPALING, 5);
        specialOffers.add(new MerchantOffer(new ItemCost(Items.DIAMOND, 32), specTrident, 2, 0, 0.05F));

        Collections.shuffle(specialOffers, random);
        offers.add(specialOffers.get(0)); offers.add(specialOffers.get(1));

        // ═══ KATEGORİ 4: ELMAS EKİPMAN - 3 TRADE ═══
        List<ItemStack> diamondPool = new ArrayList<>();

        ItemStack dSword = new ItemStack(Items.DIAMOND_SWORD);
        tryEnchant(dSword, Enchantments.SHARPNESS, 4); diamondPool.add(dSword);

        ItemStack dPick = new ItemStack(Items.DIAMOND_PICKAXE);
        tryEnchant(dPick, Enchantments.EFFICIENCY, 4); diamondPool.add(dPick);

        ItemStack dAxe = new ItemStack(Items.DIAMOND_AXE);
        tryEnchant(dAxe, Enchantments.SHARPNESS, 4); diamondPool.add(dAxe);

        ItemStack dChest = new ItemStack(Items.DIAMOND_CHESTPLATE);
        tryEnchant(dChest, Enchantments.PROTECTION, 3); diamondPool.add(dChest);

        Collections.shuffle(diamondPool, random);
        for (int i = 0; i < 3; i++) {
            offers.add(new MerchantOffer(new ItemCost(Items.EMERALD, 20), diamondPool.get(i), 6, 0, 0.05F));
        }

        // ═══ KATEGORİ 5: İKSİR - 3 TRADE ═══
        List<ItemStack> potionPool = new ArrayList<>();
        potionPool.add(PotionContents.createItemStack(Items.POTION, Potions.STRONG_STRENGTH));
        potionPool.add(PotionContents.createItemStack(Items.POTION, Potions.STRONG_SWIFTNESS));
        potionPool.add(PotionContents.createItemStack(Items.POTION, Potions.LONG_INVISIBILITY));
        potionPool.add(PotionContents.createItemStack(Items.POTION, Potions.LONG_NIGHT_VISION));
        potionPool.add(PotionContents.createItemStack(Items.POTION, Potions.LONG_FIRE_RESISTANCE));
        potionPool.add(PotionContents.createItemStack(Items.POTION, Potions.STRONG_REGENERATION));
        potionPool.add(PotionContents.createItemStack(Items.POTION, Potions.STRONG_HEALING));
        potionPool.add(PotionContents.createItemStack(Items.POTION, Potions.LONG_SLOW_FALLING));

        Collections.shuffle(potionPool, random);
        for (int i = 0; i < 3; i++) {
            offers.add(new MerchantOffer(new ItemCost(Items.EMERALD, 30), potionPool.get(i), 6, 0, 0.05F));
        }

        // The existing offers object is refilled in place rather than replaced, so holders of a
        // reference to it see the new list.
        this.getOffers().clear();
        this.getOffers().addAll(offers);
    }

    /**
     * No duplicate check; adding the same guard twice puts it in the list twice.
     */
    public void addBodyguard(MillionaireBodyguardEntity guard) {
        bodyguards.add(guard);
    }

    /**
     * Returns the live list, so callers that change it change what this entity commands and
     * despawns.
     */
    public List<MillionaireBodyguardEntity> getBodyguards() {
        return bodyguards;
    }

    public DialogState getDialogState() {
        return dialogState;
    }

    /**
     * Called on entering the Nether and when the leave countdown ends; dead guards are skipped but
     * still dropped when the list is cleared.
     */
    public void despawnWithGuards() {
        for (MillionaireBodyguardEntity bg : bodyguards) {
            if (bg.isAlive()) bg.discard();
        }
        bodyguards.clear();
        this.discard();
    }

    // ═══ İNATLI OYUNCU LİSTESİ KALICILIK (NBT) ═══

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Each UUID is stored as its string form in a list under HostilePlayers, next to the
        // trader data saved by super.
        super.addAdditionalSaveData(tag);
        ListTag hostilesTag = new ListTag();
        for (UUID uuid : hostilePlayerUUIDs) {
            hostilesTag.add(StringTag.valueOf(uuid.toString()));
        }
        tag.put("HostilePlayers", hostilesTag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // The set is replaced only when the key is present, so older saves without it leave the
        // set as it is.
        if (tag.contains("HostilePlayers", Tag.TAG_LIST)) {
            ListTag list = tag.getList("HostilePlayers", Tag.TAG_STRING);
            hostilePlayerUUIDs.clear();
            for (int i = 0; i < list.size(); i++) {
                try {
                    // Entries that do not parse as UUIDs are skipped one by one and the rest still
                    // load.
                    hostilePlayerUUIDs.add(UUID.fromString(list.getString(i)));
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    public Component getDisplayName() {
        // A fixed name is always returned, so any custom name is not used here.
        return Component.literal("\u00a7b\u00a7lMilyoner");
    }
}
