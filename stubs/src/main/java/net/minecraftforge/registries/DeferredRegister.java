// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modid, name));
        // No duplicate-name check, unlike Forge, which rejects a repeated name.
        entries.put(object, supplier);
        return object;
    }

    public void register(IEventBus bus) {
        bus.register(new Object() {
            @SubscribeEvent
            public void onRegister(RegisterEvent event) {
                // Binds on any RegisterEvent; Forge's acts only for its own registry.
                entries.forEach((object, supplier) -> bindEntry(object, supplier.get()));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <I extends T> void bindEntry(RegistryObject<I> object, T value) {
        registry.register(object.getId(), value);
        object.bind((I) value);
    }
}
