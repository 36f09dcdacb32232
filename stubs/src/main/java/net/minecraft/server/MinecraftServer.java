// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.server.*;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public MinecraftServer() {
        // Only an overworld and a nether; there is no End level.
        levels.put(Level.OVERWORLD, new ServerLevel(Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(Level.NETHER));
    }

    public void start() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        levels.values().forEach(Level::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    // A player's chat line: the mods see it first, then every player reads it.
    public void chat(ServerPlayer player, String text) {
        // Broadcasts the original text even if a mod cancels the event or changes its message,
        // unlike Forge's chat handling.
        MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, text, Component.literal(text)));
        playerList.broadcastSystemMessage(Component.literal("<" + player.getName().getString() + "> " + text), false);
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
}
