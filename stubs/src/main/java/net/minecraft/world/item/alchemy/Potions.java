// Stand-in for Minecraft's Potions.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.*;

public final class Potions {
    public static final Holder<Potion> STRONG_STRENGTH = potion("strong_strength");
    public static final Holder<Potion> STRONG_SWIFTNESS = potion("strong_swiftness");
    public static final Holder<Potion> LONG_INVISIBILITY = potion("long_invisibility");
    public static final Holder<Potion> LONG_NIGHT_VISION = potion("long_night_vision");
    public static final Holder<Potion> LONG_FIRE_RESISTANCE = potion("long_fire_resistance");
    public static final Holder<Potion> STRONG_REGENERATION = potion("strong_regeneration");
    public static final Holder<Potion> STRONG_HEALING = potion("strong_healing");
    public static final Holder<Potion> LONG_SLOW_FALLING = potion("long_slow_falling");

    /**
     * Holders here are direct, not registered references as in Minecraft's Potions.
     */
    private static Holder<Potion> potion(String name) { return Holder.direct(new Potion(name)); }
}
