// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public final class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new MapRegistry<>();

    private static final class MapRegistry<V> implements IForgeRegistry<V> {
        private final Map<V, ResourceLocation> keys = new HashMap<>();

        @Override
        public void register(ResourceLocation key, V value) {
            keys.put(value, key);
        }

        @Override
        public ResourceLocation getKey(V value) { return keys.get(value); }
    }
}
