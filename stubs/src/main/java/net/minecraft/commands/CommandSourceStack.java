// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.*;
import javax.annotation.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public class CommandSourceStack {
    @Nullable
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(@Nullable Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    @Nullable
    public Entity getEntity() { return entity; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }

    /**
     * Ignores allowLogging, which in the real stack also tells operators; only a player source is
     * messaged.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        if (entity instanceof ServerPlayer player) player.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        if (entity instanceof ServerPlayer player) player.sendSystemMessage(Component.literal("\u00a7c" + message.getString()));
    }
}
