// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.nio.charset.*;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        // The UUID comes from the name, as in offline mode, not from a game profile.
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH).add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public Component getName() { return Component.literal(name); }

    // The stand-in host plays in survival mode only.
    public boolean isCreative() { return false; }
    public boolean isSpectator() { return false; }
}
