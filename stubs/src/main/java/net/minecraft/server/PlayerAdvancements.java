// Stand-in for Minecraft's PlayerAdvancements.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public class PlayerAdvancements {
    private final MinecraftServer server;
    private final String playerName;
    private final Map<ResourceLocation, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(MinecraftServer server, String playerName) {
        this.server = server;
        this.playerName = playerName;
    }

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return progress.computeIfAbsent(advancement.id(), id -> new AdvancementProgress(advancement.criteria()));
    }

    /**
     * Announces each completion to all players, ignoring the real announce flag and game rule;
     * nothing is saved.
     */
    public boolean award(AdvancementHolder advancement, String criterion) {
        AdvancementProgress p = getOrStartProgress(advancement);
        if (!p.grantProgress(criterion)) return false;
        if (p.isDone()) {
            server.getPlayerList().broadcastSystemMessage(Component.literal(playerName + " has made the advancement [" + advancement.title() + "]"), false);
        }
        return true;
    }
}
