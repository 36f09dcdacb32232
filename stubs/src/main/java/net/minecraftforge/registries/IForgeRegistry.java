// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import javax.annotation.*;
import net.minecraft.resources.*;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    @Nullable
    ResourceLocation getKey(V value);
}
