// Stand-in for Minecraft's Main: a console single-player game on the stand-in host.
package net.minecraft.client.main;

import java.util.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.*;

/**
 * Unlike Minecraft's Main, which starts the graphical client, this loads mods for the client side
 * and runs a console game for one operator player named Dev. Each input line is one step: wait
 * ticks the server, hit and use act on the nearest entity of a type, look prints mobs, nether and
 * overworld move the player, reload re-creates entities from saved tags, slash lines run commands
 * and other lines are chat. New chat lines print after each step.
 */
public class Main {
    private static int shown;

    public static void main(String[] args) throws Exception {
        // The game's log goes to the console at info level, whatever Maven's -q set for its own.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        ModLoader.loadMods(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        server.start();
        List<String> chat = server.getPlayerList().placeNewPlayer("Dev", true).chat;
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            String line = in.nextLine().trim(), word = line.split(" ")[0], arg = line.substring(word.length()).trim();
            ServerPlayer dev = server.getPlayerList().getPlayers().get(0);
            switch (word) {
                case "" -> { }
                case "wait" -> {
                    for (int i = Integer.parseInt(arg); i > 0; i--) {
                        server.tick();
                        print(chat);
                    }
                }
                case "hit", "use" -> {
                    Entity target = dev.level().getAllEntities().stream().filter(e -> String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(e.getType()))
                            .equals(arg.contains(":") ? arg : "customlumberaxes:" + arg)).min(Comparator.comparingDouble(dev::distanceToSqr)).orElse(null);
                    if (target != null && word.equals("hit")) target.hurt(new DamageSource(dev), (float) dev.getAttributeValue(Attributes.ATTACK_DAMAGE));
                    else if (target != null) target.interact(dev, InteractionHand.MAIN_HAND);
                }
                case "look" -> dev.level().getAllEntities().stream().filter(e -> e instanceof Mob).forEach(e -> look((Mob) e));
                case "nether", "overworld" -> {
                    dev.changeDimension(server.getLevel(word.equals("nether") ? Level.NETHER : Level.OVERWORLD));
                    dev.moveTo(0.5, 64, 0.5, 0, 0);
                }
                case "reload" -> {
                    for (ServerLevel level : server.getAllLevels()) {
                        for (Entity e : level.getAllEntities()) {
                            if (e instanceof Player) continue;
                            CompoundTag tag = e.saveWithoutId(new CompoundTag());
                            e.discard();
                            Entity fresh = e.getType().create(level);
                            fresh.load(tag);
                            level.addFreshEntity(fresh);
                        }
                    }
                }
                default -> {
                    if (line.startsWith("/")) server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), line);
                    else server.chat(dev, line);
                }
            }
            print(chat);
        }
    }

    private static void print(List<String> chat) {
        for (; shown < chat.size(); shown++) System.out.println(strip(chat.get(shown)));
    }

    private static String strip(String text) { return text.replaceAll("\u00a7.", ""); }

    private static void look(Mob e) {
        ResourceLocation texture = EntityRenderers.getTexture(e);
        System.out.printf("%s \"%s\" at %.1f %.1f %.1f health %.1f hand %s target %s texture %s %s%n", ForgeRegistries.ENTITY_TYPES.getKey(e.getType()),
                strip(e.getName().getString()), e.getX(), e.getY(), e.getZ(), e.getHealth(), e.getMainHandItem().getItem(),
                e.getTarget() == null ? "-" : strip(e.getTarget().getName().getString()), texture, EntityRenderers.textureExists(texture) ? "found" : "MISSING");
    }
}
