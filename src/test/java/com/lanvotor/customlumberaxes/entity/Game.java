/*
 * Test harness shared by both test classes. Its static initializer runs once per JVM: it copies
 * standard error into LOG, loads the mods for the client side, starts the server and places one op
 * player. Every helper then acts through that single player and server, clearing the world between
 * tests, issuing commands and chat, advancing ticks and querying entities and the player's
 * received chat.
 */
package com.lanvotor.customlumberaxes.entity;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;


import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The game, started once as the README's start does: the loader, the server, the op player Dev. */
final class Game {
    static final StringBuilder LOG = new StringBuilder();
    static final MinecraftServer SERVER = new MinecraftServer();

    static {
        PrintStream err = System.err;
        // Each byte goes to the original stream and into LOG as one char, which is enough for the
        // ASCII startup line the tests search for.
        System.setErr(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                LOG.append((char) b);
                err.write(b);
            }
        }, true));
        try {
            // A failure here aborts class initialization, so every test touching Game fails rather
            // than running on a half-loaded game.
            ModLoader.loadMods(Dist.CLIENT);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        SERVER.start();
        // dev() takes the first listed player, so this op player must stay first in the list.
        SERVER.getPlayerList().placeNewPlayer("Dev", true);
    }

    static ServerPlayer dev() { return SERVER.getPlayerList().getPlayers().get(0); }

    static ServerLevel world() { return SERVER.overworld(); }

    static ServerLevel nether() { return SERVER.getLevel(Level.NETHER); }

    static ServerPlayer reset() {
        // Discards across every dimension so entities left by one test cannot count in the next;
        // only the op player is spared.
        for (ServerLevel level : SERVER.getAllLevels()) level.getAllEntities().stream().filter(e -> e != dev()).forEach(Entity::discard);
        if (dev().level() != world()) dev().changeDimension(world());
        // The centre of block 0,64,0, the same point the entity searches are built around.
        dev().moveTo(0.5, 64, 0.5, 0, 0);
        dev().setHealth(20);
        // Emptying chat makes heard counts start from zero in each test.
        dev().chat.clear();
        return dev();
    }

    static void run(String command) { SERVER.getCommands().performPrefixedCommand(dev().createCommandSourceStack(), command); }

    static void say(String text) { SERVER.chat(dev(), text); }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) SERVER.tick();
    }

    static <T extends Entity> List<T> all(ServerLevel level, Class<T> type) {
        // One block inflated by 1000 in every direction, so entities beyond that box around the
        // origin are not found.
        return level.getEntitiesOfClass(type, new AABB(new BlockPos(0, 64, 0)).inflate(1000));
    }

    static <T extends Entity> List<T> all(Class<T> type) { return all(world(), type); }

    static <T extends Entity> T one(Class<T> type) {
        List<T> found = all(type);
        // Fails with the count found, so one also asserts that exactly one such entity exists.
        if (found.size() != 1) throw new AssertionError(found.size() + " of " + type.getSimpleName());
        return found.get(0);
    }

    /**
     * Counts matching lines, not occurrences; each section sign and the character after it are
     * removed first, so plain text matches coloured messages.
     */
    static long heard(String text) { return dev().chat.stream().filter(l -> l.replaceAll("\u00a7.", "").contains(text)).count(); }
}
