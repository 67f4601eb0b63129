package com.fenvenix.autoafk.util;

import com.fenvenix.autoafk.api.AutoAfkEvents;
import com.fenvenix.autoafk.config.ConfigManager;
import com.fenvenix.autoafk.util.datamanagers.DataStorage;
import com.fenvenix.autoafk.util.datamanagers.DataTypes;

import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2604;
import net.minecraft.class_2672;
import net.minecraft.class_2703;
import net.minecraft.class_2708;
import net.minecraft.class_2716;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_7828;
import net.minecraft.server.MinecraftServer;

/**
 * AFK state changes and idle detection. All state lives in DataStorage, keyed by player object or
 * UUID.
 */
public class AfkManager {
    /**
     * Milliseconds a player stays post-AFK after leaving AFK.
     */
    private static final long invulnerabilityDuration = 2000;

    /**
     * Returns true only when the status actually changes; the AFK event fires only in that case.
     */
    public static boolean setStatus(class_3222 player, boolean status) {
        if (status) {
            if (DataStorage.afkPlayers.contains(player)) return false;

            // The block under the feet, taken from the coordinates rounded down.
            final class_2338 underPlayerPos =
                    new class_2338((int) Math.floor(player.method_23317()), (int) Math.floor(player.method_23318()) - 1,
                            (int) Math.floor(player.method_23321()));

            // Update player activity data
            if (player.method_51469().method_8320(underPlayerPos).method_26215()) {
                // Entering AFK over air is refused and the idle timer restarts, so the next
                // attempt comes only after another full afkTime.
                DataStorage.playerDataMap.get(player.method_5667()).lastActivityTime = System.currentTimeMillis();
                return false;
            }

            // Notify the player about AFK status
            player.field_13987.method_14364(DataStorage.afkBarPacket);

            // Mark the player as AFK
            DataStorage.afkPlayers.add(player);

            // Send packet to all other players telling to hide the player for everyone else
            broadcastToOthers(player, new class_7828(Collections.singletonList(player.method_5667())));

        } else {
            // Order matters: the leave bar goes out while the player is still in the AFK set. The
            // resync runs after removal, so the send filter no longer drops its packets.
            if (!DataStorage.afkPlayers.contains(player)) return false;

            // Notify that the player is no longer AFK
            player.field_13987.method_14364(DataStorage.outAfkBarPacket);

            // Send packet to all other players telling to show the player
            broadcastToOthers(player, class_2703.method_43886(Collections.singletonList(player)));

            // Unmark the player as AFK
            DataStorage.afkPlayers.remove(player);

            reSyncPlayer(player);

            // Set invulnerability timer
            DataStorage.invulnerabilityTimers.put(player, System.currentTimeMillis());
        }

        // Listeners see the new state already applied.
        AutoAfkEvents.AFK_EVENT.invoker().onAfk(player, status);
        return true;
    }

    /**
     * Any activity also ends AFK. A player seen for the first time only gets a data entry, and
     * their status is left alone.
     */
    public static void updatePlayerActivity(class_3222 player) {
        final UUID playerId = player.method_5667();
        final long currentTime = System.currentTimeMillis();

        if (DataStorage.playerDataMap.containsKey(playerId)) {
            DataStorage.playerDataMap.get(playerId).lastActivityTime = currentTime;
            // No effect when the player was not AFK.
            setStatus(player, false);
        } else {
            DataStorage.playerDataMap.put(playerId, new DataTypes.PlayerData(currentTime));
        }
    }

    /**
     * Keeps the stored coords current without refreshing the activity time.
     */
    public static void updatePlayerCoordsWithoutUpdateActivity(class_3222 player, double x, double y, double z, float yaw, float pitch) {
        final UUID playerId = player.method_5667();

        if (DataStorage.playerDataMap.containsKey(playerId)) {
            if (DataStorage.playerDataMap.get(playerId).coords == null) {
                DataStorage.playerDataMap.get(playerId).coords = new DataTypes.PlayerCoords(x, y, z, yaw, pitch);
            } else {
                if (DataStorage.playerDataMap.get(playerId).coords.isPlayerMoved(x, y, z, yaw, pitch)) {
                    DataStorage.playerDataMap.get(playerId).coords = new DataTypes.PlayerCoords(x, y, z, yaw, pitch);
                }
            }
        } else {
            // The first sighting stamps the activity time as now.
            DataStorage.playerDataMap.put(playerId, new DataTypes.PlayerData(System.currentTimeMillis(), new DataTypes.PlayerCoords(x, y, z, yaw, pitch)));
        }
    }

    /**
     * The activity time is refreshed only when stored coords exist and isPlayerMoved returns
     * true. An entry without coords only gets coords.
     */
    public static void updatePlayerCoords(class_3222 player, double x, double y, double z, float yaw, float pitch) {
        final UUID playerId = player.method_5667();
        final long currentTime = System.currentTimeMillis();

        if (DataStorage.playerDataMap.containsKey(playerId)) {
            if (DataStorage.playerDataMap.get(playerId).coords == null) {
                DataStorage.playerDataMap.get(playerId).coords = new DataTypes.PlayerCoords(x, y, z, yaw, pitch);
            } else {
                if (DataStorage.playerDataMap.get(playerId).coords.isPlayerMoved(x, y, z, yaw, pitch)) {
                    DataStorage.playerDataMap.get(playerId).coords = new DataTypes.PlayerCoords(x, y, z, yaw, pitch);
                    updatePlayerActivity(player);
                }
            }
        } else {
            DataStorage.playerDataMap.put(playerId, new DataTypes.PlayerData(currentTime, new DataTypes.PlayerCoords(x, y, z, yaw, pitch)));
        }
    }

    /**
     * Called at each tick end for every tracked UUID.
     */
    public static void checkForIdlePlayers(MinecraftServer server) {
        final long currentTime = System.currentTimeMillis();

        new HashMap<>(DataStorage.playerDataMap).forEach((uuid, playerData) -> {
            final class_3222 player = server.method_3760().method_14602(uuid);

            // Entries whose UUID is no longer in the player list are dropped.
            if (player == null) {
                DataStorage.playerDataMap.remove(uuid);
                DataStorage.afkPlayers.remove(player);
                return;
            }

            // Something could have gone wrong, making the player miss certain packets, so lets resend this packet periodically
            if (DataStorage.afkPlayers.contains(player)) {
                player.field_13987.method_14364(DataStorage.afkBarPacket);
                // AFK players skip the timer check.
                return;
            }

            // With useTimer off, players enter AFK only through /afk or the API.
            if (ConfigManager.afkConf().useTimer) {
                // For example, afkTime 300 means 300000 ms since lastActivityTime.
                if (player != null && currentTime - playerData.lastActivityTime >= ConfigManager.afkConf().afkTime * 1000) {
                    setStatus(player, true);
                }
            }

        });
    }

    public static void checkForPostAfkPlayers() {
        final long currentTime = System.currentTimeMillis();

        new HashMap<>(DataStorage.invulnerabilityTimers).entrySet().forEach((entry) -> {
            // For example, leaving AFK at t=10000 ms keeps the entry until the first tick start at
            // or after t=12000.
            if (currentTime - entry.getValue() >= invulnerabilityDuration) {
                DataStorage.invulnerabilityTimers.remove(entry.getKey());
            }
        });
    }

    /**
     * Resends the 3x3 chunk area, the position and nearby entities to the player, since most
     * packets to them were dropped while AFK.
     */
    public static void reSyncPlayer(class_3222 player) {
        final class_3218 world = player.method_51469();
        final int playerChunkX = player.method_31476().field_9181;
        final int playerChunkZ = player.method_31476().field_9180;

        // Surrounding chunks
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                int chunkX = playerChunkX + dx;
                int chunkZ = playerChunkZ + dz;

                class_2818 chunk = world.method_8497(chunkX, chunkZ);

                // Send the chunk data together with its light data
                player.field_13987.method_14364(new class_2672(chunk, world.method_22336(), null, null));
            }
        }

        // Send a force teleport packet to the player to fix position
        player.field_13987.method_14364(new class_2708(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455(), Collections.emptySet(), 0));

        // May move the player below the position just sent, when a pit lies underneath.
        teleportToSafeBlock(player);

        // Re-sync nearby entities
        for (class_1297 entity : world.method_8335(player, player.method_5829().method_1014(16.0D))) {
            if (entity != player) {
                // Send a remove entity packet to the client to ensure that the entity is fully removed.
                player.field_13987.method_14364(new class_2716(entity.method_5628()));

                final class_3231 serverEntity = new class_3231(world, entity, 1, true, (packet) -> player.field_13987.method_14364(packet));
                // Spawn the entity on the client
                player.field_13987.method_14364(new class_2604(entity, serverEntity));
            }
        }
    }

    /**
     * Moves the player onto the first non-air block below, but only when checkForPitUnderPlayer
     * finds a drop of more than two blocks.
     */
    private static void teleportToSafeBlock(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 playerPos = player.method_19538();

        // Check for pit or cave-like structure
        boolean hasPitBelow = checkForPitUnderPlayer(world, player);
        if (hasPitBelow) {
            // Start from the player's Y position and go down to Y = -63
            for (int y = (int) Math.floor(playerPos.method_10214()); y > -63; y--) {
                class_2338 pos = new class_2338((int) Math.floor(playerPos.method_10216()), y, (int) Math.floor(playerPos.method_10215()));
                if (!world.method_8320(pos).method_26215()) {
                    // Lands one block above the block found, keeping the exact x and z.
                    player.method_5859(playerPos.method_10216(), y + 1, playerPos.method_10215());

                    // Notify the player they were teleported to safety
                    player.method_43496(class_2561.method_43470("You have been teleported to a safe location."));
                    break;
                }
            }
        }
    }

    /**
     * Scans down from one block below the feet while y > 0. For example, with feet at y=70,
     * playerY is 69. Ground at 66 gives 3, which is a pit; ground at 67 gives 2, which is not.
     */
    private static boolean checkForPitUnderPlayer(class_3218 world, class_3222 player) {
        int playerX = (int) Math.floor(player.method_23317());
        int playerY = (int) Math.floor(player.method_23318()) - 1; // Start checking below the player
        int playerZ = (int) Math.floor(player.method_23321());

        for (int y = playerY; y > 0; y--) {
            class_2338 checkPos = new class_2338(playerX, y, playerZ);
            if (!world.method_8320(checkPos).method_26215()) {
                // Found solid ground; it is a pit only if it lies more than two blocks down
                return playerY - y > 2;
            }
        }
        // Air all the way down to y = 1 counts as no pit.
        return false;
    }

    /**
     * Sends to every online player except actor, including AFK ones, whose send filter may drop
     * it.
     */
    private static void broadcastToOthers(class_3222 actor, class_2596<?> packet) {
        for (class_3222 player: actor.field_13995.method_3760().method_14571()) {
            if (!player.equals(actor)) {
                player.field_13987.method_14364(packet);
            }
        }
    }
}
