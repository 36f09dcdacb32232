// Stand-in for Minecraft's HolderLookup.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;

public interface HolderLookup<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    final class RegistryLookup<T> implements HolderLookup<T> {
        private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new LinkedHashMap<>();

        public RegistryLookup(Iterable<ResourceKey<T>> keys, Function<ResourceKey<T>, T> factory) {
            // Creates every value from its key, not from loaded data.
            for (ResourceKey<T> key : keys) entries.put(key, new Holder.Reference<>(key, factory.apply(key)));
        }

        public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return Optional.ofNullable(entries.get(key)); }
    }
}
