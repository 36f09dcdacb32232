/*
 * Spawns the businessman and millionaire with their linked bodyguards near a player, either from a
 * server-tick timer every 36000 and 72000 ticks or from two commands. Each spawn first discards
 * existing entities of the same types, so a new group replaces the old one. It then places the
 * leader on the surface near the player and rings it with guards. The Nether is refused: the timer
 * skips it silently, while a direct call sends the player a message.
 */
package com.lanvotor.customlumberaxes.event;

import com.lanvotor.customlumberaxes.entity.BodyguardEntity;
import com.lanvotor.customlumberaxes.entity.BusinessmanEntity;
import com.lanvotor.customlumberaxes.entity.MillionaireBodyguardEntity;
import com.lanvotor.customlumberaxes.entity.MillionaireEntity;
import com.lanvotor.customlumberaxes.entity.ModEntities;
import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Random;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.slf4j.Logger;

public class LumberAxeEventHandler {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int BUSINESSMAN_SPAWN_INTERVAL = 36000; // 30 dakika (20 tick * 60 sn * 30 dk)
    private static final int MILLIONAIRE_SPAWN_INTERVAL = 72000; // 60 dakika (Daha nadir)
    /**
     * Static and in memory only, so they are shared by all handler instances, start at 0 when the
     * class loads and restart after a reboot.
     */
    private static int businessmanTickCounter = 0;
    private static int millionaireTickCounter = 0;

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Custom Lumber Axes 1.21.1 is active!");
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Counting only the END phase advances each counter once per server tick.
        if (event.phase == TickEvent.Phase.END) {
            businessmanTickCounter++;
            millionaireTickCounter++;

            // The reset comes before the spawn, so the wait restarts even when the spawn is
            // skipped for an empty server or a Nether player.
            if (businessmanTickCounter >= BUSINESSMAN_SPAWN_INTERVAL) {
                businessmanTickCounter = 0;
                spawnBusinessman(event.getServer());
            }

            if (millionaireTickCounter >= MILLIONAIRE_SPAWN_INTERVAL) {
                millionaireTickCounter = 0;
                spawnMillionaire(event.getServer());
            }
        }
    }

    @SubscribeEvent
    public void onCommandsRegister(RegisterCommandsEvent event) {
        // Requires permission level 2. A non-player source such as the console spawns nothing but
        // still returns 1.
        event.getDispatcher().register(Commands.literal("spawnbusinessman")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    if (context.getSource().getEntity() instanceof ServerPlayer player) {
                        spawnBusinessmanAt(player);
                        // In the Nether, spawnBusinessmanAt has already told the player why
                        // nothing appeared, so the success line is withheld.
                        if (player.level().dimension() != Level.NETHER) context.getSource().sendSuccess(() -> Component.literal("Businessman spawned!"), true);
                    }
                    return 1;
                }));

        event.getDispatcher().register(Commands.literal("spawnmillionaire")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    if (context.getSource().getEntity() instanceof ServerPlayer player) {
                        spawnMillionaireAt(player);
                        if (player.level().dimension() != Level.NETHER) context.getSource().sendSuccess(() -> Component.literal("Millionaire spawned!"), true);
                    }
                    return 1;
                }));
    }

    private void spawnBusinessman(MinecraftServer server) {
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        if (players.isEmpty()) return;

        Random random = new Random();
        ServerPlayer player = players.get(random.nextInt(players.size()));

        // Nether kontrolü: Diyar'da Tüccar spawn olamaz
        if (player.level().dimension() == Level.NETHER) return;

        // Because the Nether was ruled out above, the timed spawn skips it without sending the
        // player the refusal message.
        spawnBusinessmanAt(player);
    }

    public static void spawnBusinessmanAt(ServerPlayer player) {
        // Nether kontrolü: Diyar'da Tüccar spawn olamaz
        if (player.level().dimension() == Level.NETHER) {
            player.sendSystemMessage(Component.literal("§cİş Adamı Nether'de çalışmıyor!"));
            return;
        }

        ServerLevel level = player.serverLevel();
        
        // Eskileri temizle
        removeOldEntities(level, BusinessmanEntity.class);
        // Clearing happens before the new pair exists, so the fresh entities are not swept away.
        removeOldEntities(level, BodyguardEntity.class);

        Random random = new Random();
        BlockPos pos = player.blockPosition();
        // nextInt(20) - 10 gives -10 to 9 per axis. For example, a roll of 3 puts the businessman
        // 7 blocks west.
        int x = pos.getX() + random.nextInt(20) - 10;
        int z = pos.getZ() + random.nextInt(20) - 10;
        // The MOTION_BLOCKING heightmap returns the first free y above the topmost blocking block,
        // so the entity stands on the surface.
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
        BlockPos spawnPos = new BlockPos(x, y, z);

        BusinessmanEntity businessman = ModEntities.BUSINESSMAN.get().create(level);
        if (businessman != null) {
            businessman.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, 0, 0);
            businessman.setCustomName(Component.literal("İş Adamı"));
            businessman.setCustomNameVisible(true);
            businessman.setupTrades();
            level.addFreshEntity(businessman);
            
            BodyguardEntity bodyguard = ModEntities.BODYGUARD.get().create(level);
            if (bodyguard != null) {
                // Each offset falls in [-1.5, 1.5), which keeps the bodyguard within a block and a
                // half of the businessman on each axis.
                double offX = (random.nextDouble() - 0.5) * 3;
                double offZ = (random.nextDouble() - 0.5) * 3;
                int sy = level.getHeight(Heightmap.Types.MOTION_BLOCKING, (int)Math.floor(spawnPos.getX() + 0.5 + offX), (int)Math.floor(spawnPos.getZ() + 0.5 + offZ));
                bodyguard.moveTo(spawnPos.getX() + 0.5 + offX, sy, spawnPos.getZ() + 0.5 + offZ, 0, 0);
                bodyguard.setCustomName(Component.literal("Koruma"));
                bodyguard.setCustomNameVisible(true);
                bodyguard.setOwner(businessman);
                businessman.setBodyguard(bodyguard);
                level.addFreshEntity(bodyguard);
            }
        }
    }

    private void spawnMillionaire(MinecraftServer server) {
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        if (players.isEmpty()) return;

        Random random = new Random();
        ServerPlayer player = players.get(random.nextInt(players.size()));

        if (player.level().dimension() == Level.NETHER) return;

        spawnMillionaireAt(player);
    }

    public static void spawnMillionaireAt(ServerPlayer player) {
        if (player.level().dimension() == Level.NETHER) {
            player.sendSystemMessage(Component.literal("§cMilyoner Nether'de gelmiyor!"));
            return;
        }

        ServerLevel level = player.serverLevel();
        removeOldEntities(level, MillionaireEntity.class);
        removeOldEntities(level, MillionaireBodyguardEntity.class);

        Random random = new Random();
        BlockPos pos = player.blockPosition();
        double angle = random.nextDouble() * 2.0 * Math.PI;
        // The spawn point lies on a 10-block circle at a random angle, and the int cast truncates
        // toward zero. An angle of 0 gives x + 10, z + 0; 45 degrees gives about 7.07, so +7 on
        // both axes.
        int x = pos.getX() + (int)(Math.cos(angle) * 10);
        int z = pos.getZ() + (int)(Math.sin(angle) * 10);
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
        BlockPos spawnPos = new BlockPos(x, y, z);

        MillionaireEntity millionaire = ModEntities.MILLIONAIRE.get().create(level);
        if (millionaire != null) {
            millionaire.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, 0, 0);
            millionaire.setCustomName(Component.literal("§b§lMilyoner"));
            millionaire.setCustomNameVisible(true);
            millionaire.setupTrades();
            level.addFreshEntity(millionaire);
            
            // 5 Koruma ekle
            for (int i = 0; i < 5; i++) {
                MillionaireBodyguardEntity bg = ModEntities.MILLIONAIRE_BODYGUARD.get().create(level);
                if (bg != null) {
                    // The five guards sit 72 degrees apart on a 2.5-block ring. For example, i = 1
                    // gives offsets of about 0.77 and 2.38.
                    double angleOff = (Math.PI * 2 / 5) * i;
                    double offX = Math.cos(angleOff) * 2.5;
                    double offZ = Math.sin(angleOff) * 2.5;
                    int sy = level.getHeight(Heightmap.Types.MOTION_BLOCKING, (int)Math.floor(spawnPos.getX() + 0.5 + offX), (int)Math.floor(spawnPos.getZ() + 0.5 + offZ));
                    bg.moveTo(spawnPos.getX() + 0.5 + offX, sy, spawnPos.getZ() + 0.5 + offZ, 0, 0);
                    
                    // Index 0 becomes the RUSHER, index 1 the SNIPER, and indices 2 to 4 become
                    // ESCORTs.
                    if (i == 0) bg.setRole(MillionaireBodyguardEntity.GuardRole.RUSHER);
                    else if (i == 1) bg.setRole(MillionaireBodyguardEntity.GuardRole.SNIPER);
                    else bg.setRole(MillionaireBodyguardEntity.GuardRole.ESCORT);
                    
                    bg.setCustomName(bg.getDisplayName());
                    bg.setCustomNameVisible(true);
                    bg.setOwner(millionaire);
                    millionaire.addBodyguard(bg);
                    level.addFreshEntity(bg);
                }
            }
            
            millionaire.setTargetPlayer(player);
            player.sendSystemMessage(Component.literal("§6§l[!] §bBir Milyoner ve korumaları yaklaşıyor..."));
        }
    }

    /**
     * Discards each entity of the class that the query finds. Passengers are skipped, and so are
     * persistent mobs whose colour-stripped custom name is not one of the mod's names.
     */
    private static <T extends Entity> void removeOldEntities(ServerLevel level, Class<T> clazz) {
        // Inflating the spawn position by 30000000 on every side spans the whole horizontal world,
        // so the search is not tied to any player's surroundings.
        AABB bb = new AABB(level.getSharedSpawnPos()).inflate(30000000);
        List<T> existing = level.getEntitiesOfClass(clazz, bb);
        for (T e : existing) {
            if (e.isPassenger()) continue;
            // Kalıcı ve mod dışı bir isim verilmiş varlıklar korunur
            if (e instanceof Mob mob && mob.isPersistenceRequired() && mob.hasCustomName()) {
                // replaceAll drops each § together with its next character, so §b§lMilyoner
                // becomes Milyoner and the comparisons ignore colour and style.
                String name = mob.getCustomName().getString().replaceAll("§.", "");
                // A name that matches, or that contains Koruma, marks the mob as the mod's own, so
                // it falls through to be discarded.
                if (!name.equals("İş Adamı") && !name.contains("Koruma") && !name.equals("Milyoner") && !name.equals("Is Adami")) continue;
            }
            // Reached by non-mob entities, by mobs that are not persistent or have no custom name,
            // and by mobs carrying one of the mod's names.
            e.discard();
        }
    }
}
