// Stand-in for Forge's mod loader: reads each META-INF/mods.toml on the classpath, finds its @Mod and
// @Mod.EventBusSubscriber classes under the same root, constructs the mod and posts the setup events.
package net.minecraftforge.fml;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

public final class ModLoader {
    public static void loadMods(Dist dist) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            // Only the first [[mods]] modId counts; Forge loads every [[mods]] entry in the file.
            Matcher m = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
            if (!m.find()) throw new IllegalStateException("No modId in " + toml);
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
            IEventBus modBus = new EventBus();
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(m.group(1))) c.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !sub.modid().equals(m.group(1)) || !Arrays.asList(sub.value()).contains(dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            modBus.post(new RegisterEvent());
            modBus.post(new EntityAttributeCreationEvent());
            // Only these three events are posted, in this order; Forge's loader also posts
            // lifecycle events such as FMLCommonSetupEvent.
            if (dist == Dist.CLIENT) modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }
}
