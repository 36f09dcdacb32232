// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer placeNewPlayer(String name, boolean op) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name, op);
        moveToSpawn(player);
        players.add(player);
        return player;
    }

    // A dead player's replacement stands at the world spawn with full health.
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(dead, server.overworld());
        moveToSpawn(player);
        players.replaceAll(p -> p == dead ? player : p);
        return player;
    }

    private void moveToSpawn(ServerPlayer player) {
        ServerLevel level = server.overworld();
        BlockPos spawn = level.getSharedSpawnPos();
        // Exact block centre, without the real spawn radius spread.
        player.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
        level.addFreshEntity(player);
    }

    /**
     * Ignores overlay; the real list shows overlay messages above the hotbar instead of in chat.
     */
    public void broadcastSystemMessage(Component message, boolean overlay) {
        for (ServerPlayer player : players) player.sendSystemMessage(message);
    }
}
