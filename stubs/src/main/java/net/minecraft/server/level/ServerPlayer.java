// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.trading.*;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final List<String> chat;
    private final boolean op;
    private final PlayerAdvancements advancements;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, boolean op) {
        super(level, name);
        this.server = server;
        this.op = op;
        this.chat = new ArrayList<>();
        this.advancements = new PlayerAdvancements(server, name);
    }

    // The player object that replaces a dead one: same name, UUID, connection and advancements.
    public ServerPlayer(ServerPlayer dead, ServerLevel level) {
        super(level, dead.getName().getString());
        this.server = dead.server;
        this.op = dead.op;
        this.chat = dead.chat;
        this.advancements = dead.advancements;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public void sendSystemMessage(Component message) { chat.add(message.getString()); }
    public PlayerAdvancements getAdvancements() { return advancements; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, op ? 4 : 0); }

    /**
     * Writes the offers as chat lines instead of opening a trading screen.
     */
    public void openMerchantScreen(Component title, int level, MerchantOffers offers) {
        chat.add("[Trading screen: " + title.getString() + ", level " + level + "]");
        for (int i = 0; i < offers.size(); i++) chat.add("  " + (i + 1) + ". " + offers.get(i));
    }

    public void die(DamageSource source) {
        super.die(source);
        String name = getName().getString();
        server.getPlayerList().broadcastSystemMessage(Component.literal(source.getEntity() == null ? name + " died"
                : name + " was slain by " + source.getEntity().getName().getString()), false);
        // Respawns at once; in the real game the client must ask to respawn.
        server.getPlayerList().respawn(this);
    }
}
