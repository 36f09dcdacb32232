// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.*;

public final class SoundEvents {
    public static final Holder<SoundEvent> TRIDENT_THROW = Holder.direct(new SoundEvent("item.trident.throw"));
}
