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
    private static final Pattern MOD_ID = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"");

    public static void loadMods(Dist dist) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            if (!"file".equals(toml.getProtocol())) continue;
            Matcher m = MOD_ID.matcher(new String(toml.openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("No modId in " + toml);
            String modId = m.group(1);
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                    classes.add(Class.forName(name, false, loader));
                }
            }
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root));
            IEventBus modBus = new EventBus();
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId)) || !Arrays.asList(sub.value()).contains(dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            modBus.post(new RegisterEvent());
            modBus.post(new EntityAttributeCreationEvent());
            if (dist == Dist.CLIENT) modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }
}
