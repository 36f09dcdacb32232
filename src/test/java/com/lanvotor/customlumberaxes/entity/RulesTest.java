/*
 * Tests of the boundaries the gameplay depends on: chat distances, dialogue states, timeouts, save
 * and load, guard-role ranges, attack timing and command permissions. Each test starts from
 * Game.reset and checks exact thresholds, usually one tick or a fraction of a block on either
 * side.
 */
package com.lanvotor.customlumberaxes.entity;

import static com.lanvotor.customlumberaxes.entity.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest {

    @BeforeEach
    void clean() { reset(); }

    @Test
    void chatReachesANewBusinessmanWithin15BlocksAKnownOneWithin8AndNoDeadOne() {
        run("/spawnbusinessman");
        BusinessmanEntity businessman = one(BusinessmanEntity.class);
        // At 12 blocks the first message reaches a new businessman (within 15) and marks the
        // player known, so the second, now held to 8 blocks, goes unheard: one reply in all.
        businessman.moveTo(12.5, 64, 0.5, 0, 0);
        say("merhaba");
        say("merhaba");
        assertEquals(1, heard("ister misiniz"));
        businessman.moveTo(7.5, 64, 0.5, 0, 0);
        say("merhaba");
        assertEquals(2, heard("ister misiniz"));
        // A dead businessman answers no chat, even in range.
        businessman.setHealth(0);
        say("merhaba");
        assertEquals(2, heard("ister misiniz"));
    }

    @Test
    void millionaireHearsTheAskedPlayerOnlyWhileAskingAndEvetWinsOverNo() {
        run("/spawnmillionaire");
        tick(120);
        // After another player's hit the millionaire no longer hears the op player's "evet".
        one(MillionaireEntity.class).hurt(new DamageSource(new ServerPlayer(SERVER, world(), "Can", false)), 1);
        say("evet");
        assertEquals(0, heard("Getirin!"));
        reset();
        run("/spawnmillionaire");
        MillionaireEntity millionaire = one(MillionaireEntity.class);
        tick(120);
        // 12 blocks away, "evet no" still switches to TRADING: distance does not stop the asked
        // player, and "evet" is checked first.
        dev().moveTo(millionaire.getX() + 12, 64, millionaire.getZ(), 0, 0);
        say("evet no");
        assertEquals(MillionaireEntity.DialogState.TRADING, millionaire.getDialogState());
        reset();
        run("/spawnmillionaire");
        tick(120);
        // "hayir" ends the visit at once: the goodbye line, then removal 60 ticks later.
        say("hayir");
        assertEquals(1, heard("[Koruma] Gidiyoruz."));
        tick(60);
        assertTrue(all(MillionaireEntity.class).isEmpty() && all(MillionaireBodyguardEntity.class).isEmpty());
    }

    @Test
    void millionaireWhoCannotReachThePlayerIn600TicksLeaves() {
        run("/spawnmillionaire");
        // Out of reach 1000 blocks away, the millionaire is still present after 660 ticks and
        // gone, with his guards, on the 661st.
        dev().moveTo(1000.5, 64, 0.5, 0, 0);
        tick(660);
        assertEquals(1, all(MillionaireEntity.class).size());
        tick(1);
        assertTrue(all(MillionaireEntity.class).isEmpty() && all(MillionaireBodyguardEntity.class).isEmpty());
    }

    @Test
    void newSpawnKeepsAPersistentMobThatAPlayerNamed() {
        run("/spawnbusinessman");
        BusinessmanEntity named = one(BusinessmanEntity.class);
        // A player-given custom name keeps the old businessman from being replaced, so the second
        // command leaves two.
        named.setCustomName(Component.literal("Ahmet"));
        run("/spawnbusinessman");
        assertEquals(2, all(BusinessmanEntity.class).size());
        assertFalse(named.isRemoved());
    }

    @Test
    void hostilePlayersAndGuardRolesSurviveSaveAndLoad() {
        run("/spawnmillionaire");
        MillionaireEntity millionaire = one(MillionaireEntity.class);
        millionaire.hurt(new DamageSource(dev()), 1);
        // A round trip through saveWithoutId and load keeps the set of hostile player UUIDs.
        MillionaireEntity loaded = ModEntities.MILLIONAIRE.get().create(world());
        loaded.load(millionaire.saveWithoutId(new CompoundTag()));
        assertTrue(loaded.isHostilePlayer(dev().getUUID()));
        CompoundTag sniper = millionaire.getBodyguards().get(1).saveWithoutId(new CompoundTag());
        MillionaireBodyguardEntity guard = ModEntities.MILLIONAIRE_BODYGUARD.get().create(world());
        guard.load(sniper);
        assertEquals(MillionaireBodyguardEntity.GuardRole.SNIPER, guard.getRole());
        assertEquals(Items.TRIDENT, guard.getMainHandItem().getItem());
        // An unknown role name falls back to ESCORT on load.
        sniper.putString("GuardRole", "KING");
        guard = ModEntities.MILLIONAIRE_BODYGUARD.get().create(world());
        guard.load(sniper);
        assertEquals(MillionaireBodyguardEntity.GuardRole.ESCORT, guard.getRole());
    }

    @Test
    void escortStartsFightingWithin8BlocksOfTheMillionaireAndStopsPast9() {
        run("/spawnmillionaire");
        MillionaireEntity millionaire = one(MillionaireEntity.class);
        MillionaireBodyguardEntity escort = millionaire.getBodyguards().get(2);
        // The goal is built directly so its range checks can be tested without ticking: starting
        // needs the target within 8 blocks of the millionaire, continuing allows up to 9.
        MillionaireBodyguardEntity.GuardAttackGoal goal = new MillionaireBodyguardEntity.GuardAttackGoal(escort);
        escort.setTarget(dev());
        dev().moveTo(millionaire.getX() + 8.2, millionaire.getY(), millionaire.getZ(), 0, 0);
        assertFalse(goal.canUse());
        assertTrue(goal.canContinueToUse());
        dev().moveTo(millionaire.getX() + 7.8, millionaire.getY(), millionaire.getZ(), 0, 0);
        assertTrue(goal.canUse());
        dev().moveTo(millionaire.getX() + 9.2, millionaire.getY(), millionaire.getZ(), 0, 0);
        assertFalse(goal.canContinueToUse());
    }

    @Test
    void rusherStrikesEvery15TicksSniperKeepsAwayAndThrowsEvery30AndGuardsCatchUp() {
        run("/spawnmillionaire");
        MillionaireEntity millionaire = one(MillionaireEntity.class);
        MillionaireBodyguardEntity rusher = millionaire.getBodyguards().get(0);
        MillionaireBodyguardEntity sniper = millionaire.getBodyguards().get(1);
        dev().moveTo(rusher.getX() + 1, 64, rusher.getZ(), 0, 0);
        rusher.setTarget(dev());
        // The rusher's blow lands on tick 15, not before, and 18 damage takes the player from 20
        // to 2.
        tick(14);
        assertEquals(20, dev().getHealth());
        tick(1);
        assertEquals(2, dev().getHealth());
        rusher.setTarget(null);
        dev().moveTo(sniper.getX() + 3, 64, sniper.getZ(), 0, 0);
        sniper.setTarget(dev());
        // The sniper backs off to at least 6 blocks and throws its first trident on tick 30.
        tick(29);
        assertTrue(sniper.distanceTo(dev()) >= 6 && all(ThrownTrident.class).isEmpty());
        tick(1);
        assertEquals(1, all(ThrownTrident.class).size());
        MillionaireBodyguardEntity escort = millionaire.getBodyguards().get(2);
        // An escort 20 blocks from the millionaire is back within 2 blocks after one tick, so it
        // is moved rather than walked.
        escort.moveTo(millionaire.getX() + 20, 64, millionaire.getZ(), 0, 0);
        tick(1);
        assertTrue(escort.distanceTo(millionaire) < 2);
    }

    @Test
    void commandsDoNotExistForNonOpsAndDoNothingInTheNether() {
        ServerPlayer guest = new ServerPlayer(SERVER, world(), "Misafir", false);
        // Without op permission the commands are not available, so each is reported as unknown.
        SERVER.getCommands().performPrefixedCommand(guest.createCommandSourceStack(), "/spawnbusinessman");
        SERVER.getCommands().performPrefixedCommand(guest.createCommandSourceStack(), "/spawnmillionaire");
        assertEquals(2, guest.chat.stream().filter(l -> l.contains("Unknown or incomplete command")).count());
        dev().changeDimension(nether());
        run("/spawnbusinessman");
        run("/spawnmillionaire");
        // In the Nether each command answers with its own refusal and spawns nothing; the player
        // stays the only entity there.
        assertEquals(1, heard("İş Adamı Nether'de çalışmıyor!"));
        assertEquals(1, heard("Milyoner Nether'de gelmiyor!"));
        assertEquals(0, heard("spawned!"));
        assertTrue(all(BusinessmanEntity.class).isEmpty() && all(MillionaireEntity.class).isEmpty() && nether().getAllEntities().size() == 1);
    }
}
