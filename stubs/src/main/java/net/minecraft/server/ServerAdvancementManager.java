// Stand-in for Minecraft's ServerAdvancementManager.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import javax.annotation.*;
import net.minecraft.advancements.*;
import net.minecraft.resources.*;

/**
 * Reads and parses the classpath JSON on every call, unlike Minecraft, which looks up advancements
 * already loaded at data reload.
 */
public class ServerAdvancementManager {
    @Nullable
    public AdvancementHolder get(ResourceLocation id) {
        String file = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            String title = json.getAsJsonObject("display").getAsJsonObject("title").get("text").getAsString();
            return new AdvancementHolder(id, title, new ArrayList<>(json.getAsJsonObject("criteria").keySet()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
