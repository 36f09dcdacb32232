// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }

    public List<ServerPlayer> players() {
        return getAllEntities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }
}
