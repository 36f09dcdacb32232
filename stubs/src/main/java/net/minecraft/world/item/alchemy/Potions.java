// Stand-in for Minecraft's Potions.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.*;

public final class Potions {
    public static final Holder<Potion> STRONG_STRENGTH = Holder.direct(new Potion("strong_strength"));
    public static final Holder<Potion> STRONG_SWIFTNESS = Holder.direct(new Potion("strong_swiftness"));
    public static final Holder<Potion> LONG_INVISIBILITY = Holder.direct(new Potion("long_invisibility"));
    public static final Holder<Potion> LONG_NIGHT_VISION = Holder.direct(new Potion("long_night_vision"));
    public static final Holder<Potion> LONG_FIRE_RESISTANCE = Holder.direct(new Potion("long_fire_resistance"));
    public static final Holder<Potion> STRONG_REGENERATION = Holder.direct(new Potion("strong_regeneration"));
    public static final Holder<Potion> STRONG_HEALING = Holder.direct(new Potion("strong_healing"));
    public static final Holder<Potion> LONG_SLOW_FALLING = Holder.direct(new Potion("long_slow_falling"));
}
