// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.enchantment.*;

public class RegistryAccess {
    /**
     * Holds only the enchantment registry, with bare named values; other keys give empty.
     */
    private final Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> lookups = Map.of(Registries.ENCHANTMENT,
            new HolderLookup.RegistryLookup<>(Enchantments.ALL, key -> new Enchantment(key.location().getPath())));

    @SuppressWarnings("unchecked")
    public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return Optional.ofNullable((HolderLookup.RegistryLookup<T>) lookups.get(key));
    }
}
