/*
 * End-to-end tests of the mod's gameplay features, each starting from Game.reset and driving the
 * shared server through commands, chat and ticks. Assertions read what the op player hears and
 * which entities exist around the origin, so they pin down exact message texts, tick timings,
 * trade lists and guard line-ups.
 */
package com.lanvotor.customlumberaxes.entity;

import static com.lanvotor.customlumberaxes.entity.Game.*;
import static com.lanvotor.customlumberaxes.entity.MillionaireBodyguardEntity.GuardRole.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test for each job in JOBS.md, in its order. */
class JobsTest {

    /**
     * Every test starts with only the op player, at the origin in the overworld, at full health
     * and with empty chat.
     */
    @BeforeEach
    void clean() { reset(); }

    @Test
    void startRegistersTypesWithAttributesAndRenderersAndLogs() {
        // The startup line goes to standard error during the one-time load, so LOG already holds
        // it.
        assertTrue(LOG.toString().contains("Custom Lumber Axes 1.21.1 is active!"));
        for (var type : List.of(ModEntities.BUSINESSMAN, ModEntities.BODYGUARD, ModEntities.MILLIONAIRE, ModEntities.MILLIONAIRE_BODYGUARD)) {
            // A created mob with health above zero shows that an attribute map was registered for
            // its type.
            Mob mob = type.get().create(world());
            assertTrue(mob.getHealth() > 0);
            assertNotNull(EntityRenderers.getTexture(mob));
        }
    }

    @Test
    void spawnBusinessmanBringsOnePairNearThePlayer() {
        run("/spawnbusinessman");
        // Run twice: one shows the second call replaced the first pair, while heard counts the
        // success message twice.
        run("/spawnbusinessman");
        BusinessmanEntity businessman = one(BusinessmanEntity.class);
        BodyguardEntity guard = one(BodyguardEntity.class);
        assertEquals("İş Adamı", businessman.getCustomName().getString());
        assertEquals("Koruma", guard.getCustomName().getString());
        assertSame(businessman, guard.getOwner());
        // The offers are already filled at spawn, before any chat.
        assertFalse(businessman.getOffers().isEmpty());
        assertTrue(businessman.distanceTo(dev()) < 15);
        assertEquals(2, heard("Businessman spawned!"));
    }

    @Test
    void spawnMillionaireBringsHimWithFiveGuards() {
        run("/spawnmillionaire");
        run("/spawnmillionaire");
        MillionaireEntity millionaire = one(MillionaireEntity.class);
        List<MillionaireBodyguardEntity> guards = millionaire.getBodyguards();
        // The millionaire's guard list is the same five entities, in the same order, that exist in
        // the world.
        assertEquals(guards, all(MillionaireBodyguardEntity.class));
        assertEquals(List.of(RUSHER, SNIPER, ESCORT, ESCORT, ESCORT), guards.stream().map(MillionaireBodyguardEntity::getRole).toList());
        assertEquals(List.of(Items.NETHERITE_SWORD, Items.TRIDENT, Items.NETHERITE_SWORD, Items.NETHERITE_SWORD, Items.NETHERITE_SWORD),
                guards.stream().map(g -> g.getMainHandItem().getItem()).toList());
        // He arrives 10 blocks from the player, within 1.5 either way.
        assertEquals(10, millionaire.distanceTo(dev()), 1.5);
        assertEquals(2, heard("[!] Bir Milyoner ve korumaları yaklaşıyor..."));
    }

    @Test
    void timedArrivalsComeEvery36000And72000TicksButNotToTheNether() {
        int ticks = 0;
        // The first millionaire must come within 72000 ticks, and by then one businessman exists
        // too.
        while (all(MillionaireEntity.class).isEmpty()) {
            tick(1);
            assertTrue(++ticks <= 72000);
        }
        assertEquals(1, all(BusinessmanEntity.class).size());
        reset();
        // The loop stopped on the tick both timers fired, so the next businessman comes exactly
        // 36000 ticks later: none after 35999, one after the next tick, and still no millionaire.
        tick(35999);
        assertTrue(all(BusinessmanEntity.class).isEmpty());
        tick(1);
        assertEquals(1, all(BusinessmanEntity.class).size());
        assertTrue(all(MillionaireEntity.class).isEmpty());
        // With the player in the Nether, the following 36000 ticks bring no one to either
        // dimension and no Nether message.
        reset().changeDimension(nether());
        tick(36000);
        assertEquals(0, heard("Nether'de"));
        assertTrue(all(BusinessmanEntity.class).isEmpty() && all(nether(), BusinessmanEntity.class).isEmpty());
        assertTrue(all(MillionaireEntity.class).isEmpty() && all(nether(), MillionaireEntity.class).isEmpty());
    }

    @Test
    void businessmanTalksAndTrades() {
        run("/spawnbusinessman");
        // Moved 3 blocks from the player so the chat reaches it.
        one(BusinessmanEntity.class).moveTo(3.5, 64, 0.5, 0, 0);
        say("merhaba");
        assertEquals(1, heard("ticaret yapmak ister misiniz?"));
        say("evet");
        // One "evet" opens the screen once and lists the trades, including the single selling
        // trade checked here.
        assertEquals(1, heard("[Trading screen: İş Adamı, level 1]"));
        assertEquals(1, heard("32 oak_log -> 2 emerald"));
        say("hayir");
        assertEquals(1, heard("iyi günler"));
        // A right-click opens the same screen with no chat.
        one(BusinessmanEntity.class).interact(dev(), InteractionHand.MAIN_HAND);
        assertEquals(2, heard("[Trading screen: İş Adamı, level 1]"));
    }

    @Test
    void businessmanBodyguardFollowsFightsAndVanishesWithHim() {
        run("/spawnbusinessman");
        BusinessmanEntity businessman = one(BusinessmanEntity.class);
        BodyguardEntity guard = one(BodyguardEntity.class);
        // 10 blocks puts the owner beyond the 3-block start distance but under the 16-block
        // teleport distance, so the guard walks and 100 ticks bring it within 3.
        businessman.moveTo(businessman.getX() + 10, 64, businessman.getZ(), 0, 0);
        tick(100);
        assertTrue(guard.distanceTo(businessman) <= 3);
        assertEquals(Items.IRON_SWORD, guard.getMainHandItem().getItem());
        // Hurting the guard itself sets its target through the retaliation goal on the next tick.
        guard.hurt(new DamageSource(dev()), 1);
        tick(1);
        assertSame(dev(), guard.getTarget());
        // 100 damage kills the 30-health businessman; the guard's next tick sees the dead owner
        // and removes the guard.
        businessman.hurt(new DamageSource(null), 100);
        tick(1);
        assertTrue(guard.isRemoved());
    }

    @Test
    void millionaireApproachesAsksAndLeavesWithoutAnAnswer() {
        run("/spawnmillionaire");
        MillionaireEntity millionaire = one(MillionaireEntity.class);
        // The approach dialogue is paced in ticks: the guard at 20, the millionaire at 60, the
        // guard at 80, the trade question at 120.
        tick(20);
        assertEquals(1, heard("[Koruma] Efendim, nereye?"));
        tick(40);
        assertEquals(1, heard("[Milyoner] Dev'in yanina"));
        tick(20);
        assertEquals(1, heard("[Koruma] Tamam efendim"));
        tick(40);
        assertEquals(1, heard("[Koruma] Trade yapacak misiniz?"));
        assertEquals(1, heard("Chat'e evet veya hayir yazin."));
        assertTrue(millionaire.distanceTo(dev()) <= 5);
        // Unanswered, the question waits exactly 1200 more ticks; one tick later the guard
        // announces leaving, and 60 ticks after that all six are gone.
        tick(1200);
        assertEquals(0, heard("Gidiyoruz."));
        tick(1);
        assertEquals(1, heard("[Koruma] Gidiyoruz."));
        tick(60);
        assertTrue(all(MillionaireEntity.class).isEmpty() && all(MillionaireBodyguardEntity.class).isEmpty());
    }

    @Test
    void millionaireTradesElevenOffersOnEvetOrRightClick() {
        run("/spawnmillionaire");
        MillionaireEntity millionaire = one(MillionaireEntity.class);
        tick(120);
        say("evet");
        assertEquals(1, heard("[Trading screen: Milyoner, level 5]"));
        assertEquals(11, millionaire.getOffers().size());
        // Three offers each of the 64-diamond, 20-emerald and 30-emerald kinds, with max uses 3
        // and 6 each appearing three times.
        assertEquals(3, heard(". 64 diamond -> 1 netherite_"));
        assertEquals(3, heard("] (max 3)"));
        assertEquals(3, heard(". 20 emerald -> 1 diamond_"));
        assertEquals(3, heard("] (max 6)"));
        assertEquals(3, heard(". 30 emerald -> 1 potion ("));
        millionaire.interact(dev(), InteractionHand.MAIN_HAND);
        assertEquals(2, heard("[Trading screen: Milyoner, level 5]"));
        // A millionaire created outside the command gets his player only through setTargetPlayer,
        // and still offers the same eleven trades on right-click.
        MillionaireEntity summoned = ModEntities.MILLIONAIRE.get().create(world());
        summoned.moveTo(0.5, 64, 3.5, 0, 0);
        world().addFreshEntity(summoned);
        summoned.setTargetPlayer(dev());
        tick(120);
        summoned.interact(dev(), InteractionHand.MAIN_HAND);
        assertEquals(11, summoned.getOffers().size());
    }

    @Test
    void millionaireHoldsAGrudge() {
        run("/spawnmillionaire");
        MillionaireEntity millionaire = one(MillionaireEntity.class);
        tick(120);
        // One hit marks the player hostile: all five guards target it, and both chat and
        // right-click are refused instead of trading.
        millionaire.hurt(new DamageSource(dev()), 1);
        assertEquals(1, heard("[Milyoner] Bana saldırdılar! Korumalar, indirin şunu!"));
        assertTrue(millionaire.getBodyguards().stream().allMatch(g -> g.getTarget() == dev()));
        say("evet");
        assertEquals(1, heard("Bana saldırdın! Seninle konuşmam!"));
        millionaire.interact(dev(), InteractionHand.MAIN_HAND);
        assertEquals(1, heard("Bana saldırdın! Seninle asla ticaret yapmam!"));
        assertEquals(0, heard("Trading screen"));
        float distance = millionaire.distanceTo(dev());
        // The millionaire moves farther from the hostile player over 5 ticks; once the player is
        // 40 blocks off, 60 ticks remove him.
        tick(5);
        assertTrue(millionaire.distanceTo(dev()) > distance);
        dev().moveTo(millionaire.getX() + 40, 64, millionaire.getZ(), 0, 0);
        tick(60);
        assertTrue(all(MillionaireEntity.class).isEmpty());
    }

    @Test
    void millionaireGuardsHuntAHostilePlayerAndVanishWithHim() {
        run("/spawnmillionaire");
        MillionaireEntity millionaire = one(MillionaireEntity.class);
        // A non-op second player takes the blows, so the op player's chat records the death and
        // advancement broadcasts.
        ServerPlayer guest = new ServerPlayer(SERVER, world(), "Veli", false);
        guest.moveTo(millionaire.getX() + 3, 64, millionaire.getZ(), 0, 0);
        world().addFreshEntity(guest);
        millionaire.hurt(new DamageSource(guest), 1);
        tick(40);
        assertTrue(heard("Veli was slain by Koruma") > 0);
        assertEquals(1, heard("Veli has made the advancement [Buna Bulaşmamalıydın]"));
        // Killing the millionaire removes every remaining guard within one tick.
        millionaire.hurt(new DamageSource(null), 100);
        tick(1);
        assertTrue(all(MillionaireBodyguardEntity.class).isEmpty());
    }

    @Test
    void theNetherSendsMillionaireAndGuardsAway() {
        run("/spawnmillionaire");
        MillionaireEntity millionaire = one(MillionaireEntity.class);
        // Index 4 is the last escort; a guard alone in the Nether is removed without touching the
        // other four.
        MillionaireBodyguardEntity guard = millionaire.getBodyguards().get(4);
        guard.changeDimension(nether());
        tick(1);
        assertTrue(guard.isRemoved());
        assertEquals(4, all(MillionaireBodyguardEntity.class).size());
        millionaire.changeDimension(nether());
        tick(1);
        assertTrue(millionaire.isRemoved() && all(MillionaireBodyguardEntity.class).isEmpty());
    }

    @Test
    void playerKilledByTheBusinessmansBodyguardEarnsTheAdvancement() {
        run("/spawnbusinessman");
        BusinessmanEntity businessman = one(BusinessmanEntity.class);
        // The advancement is also earned by dying to the businessman's single guard, within 200
        // ticks.
        ServerPlayer guest = new ServerPlayer(SERVER, world(), "Ali", false);
        guest.moveTo(businessman.getX() + 5, 64, businessman.getZ(), 0, 0);
        world().addFreshEntity(guest);
        businessman.hurt(new DamageSource(guest), 1);
        tick(200);
        assertEquals(1, heard("Ali was slain by Koruma"));
        assertEquals(1, heard("Ali has made the advancement [Buna Bulaşmamalıydın]"));
    }

    @Test
    void everyEntityRendersWithItsOwnTexture() {
        run("/spawnbusinessman");
        run("/spawnmillionaire");
        List<Mob> mobs = all(Mob.class);
        // Two mobs from the businessman command plus six from the millionaire command.
        assertEquals(8, mobs.size());
        for (Mob mob : mobs) {
            String texture = EntityRenderers.getTexture(mob).toString();
            // The texture file name must equal the registry path of the entity's type, and the
            // file must exist.
            assertEquals("customlumberaxes:textures/entity/" + ForgeRegistries.ENTITY_TYPES.getKey(mob.getType()).getPath() + ".png", texture);
            assertTrue(EntityRenderers.textureExists(EntityRenderers.getTexture(mob)), texture);
        }
    }
}
