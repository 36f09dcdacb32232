// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Enchantments {
    /**
     * Unlike Minecraft's Enchantments, the stub keeps each key here in declaration order; it must
     * stay above the keys, or key() would add to null.
     */
    public static final List<ResourceKey<Enchantment>> ALL = new ArrayList<>();
    public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");
    public static final ResourceKey<Enchantment> UNBREAKING = key("unbreaking");
    public static final ResourceKey<Enchantment> FIRE_ASPECT = key("fire_aspect");
    public static final ResourceKey<Enchantment> EFFICIENCY = key("efficiency");
    public static final ResourceKey<Enchantment> FORTUNE = key("fortune");
    public static final ResourceKey<Enchantment> SILK_TOUCH = key("silk_touch");
    public static final ResourceKey<Enchantment> PROTECTION = key("protection");
    public static final ResourceKey<Enchantment> RESPIRATION = key("respiration");
    public static final ResourceKey<Enchantment> FEATHER_FALLING = key("feather_falling");
    public static final ResourceKey<Enchantment> LOYALTY = key("loyalty");
    public static final ResourceKey<Enchantment> IMPALING = key("impaling");

    private static ResourceKey<Enchantment> key(String name) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
        ALL.add(key);
        return key;
    }
}
