package com.fenvenix.autoafk.api;

import com.fenvenix.autoafk.util.AfkManager;
import com.fenvenix.autoafk.util.datamanagers.DataStorage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

/**
 * Static entry points for other mods. Every answer is read from DataStorage, so it reflects the
 * state as of the latest tick or packet.
 */
public interface AutoAfkApi {

    /**
     * Allows you to get if the player is afk
     * @param player The player in question.
     * @return <code>true</code> if player is indeed afk.
     */
    static boolean isAfk(@NotNull final class_3222 player) {
        return DataStorage.afkPlayers.contains(player);
    }

    /**
     * Allows you to get if the player is afk
     * @param entity The player/entity in question.
     * @return <code>true</code> if player is indeed afk.
     */
    static boolean isAfk(@NotNull final class_1297 entity) {
        // Entities that are not class_3222 are never counted as AFK.
        if (entity instanceof class_3222) {
            return DataStorage.afkPlayers.contains(entity);
        }

        return false;
    }

    /**
     * Allows you to get if the player has recently became active
     * @param player The player in question.
     * @return <code>true</code> if player became active not long ago.
     */
    static boolean isPostAfk(@NotNull final class_3222 player) {
        // True from leaving AFK until checkForPostAfkPlayers drops the entry, at the first tick
        // start 2000 ms or more later.
        return DataStorage.invulnerabilityTimers.containsKey(player);
    }

    /**
     * Allows you to get if the player has recently became active
     * @param entity The player/entity in question.
     * @return <code>true</code> if player became active not long ago.
     */
    static boolean isPostAfk(@NotNull final class_1297 entity) {
        if (entity instanceof class_3222) {
            return DataStorage.invulnerabilityTimers.containsKey(entity);
        }
        return false;
    }

    /**
     * Allows you to set if the player is afk.
     * @param player The player in question.
     * @param status if player is indeed afk.
     * @return <code>true</code> if status change was successful.
     */
    static boolean setAfk(@NotNull final class_3222 player, boolean status) {
        // False when the player already has the requested status, or when entering AFK is refused
        // because the block below is air.
        if (status) {
            return AfkManager.setStatus(player, true);
        } else {
            return AfkManager.setStatus(player, false);
        }
    }

    /**
     * Allows you to get list of AFK players.
     * @param server The Minecraft server.
     * @return <code>List<ServerPlayer></code> contatining players.
     */
    @NotNull
    static List<class_3222> getAfkPlayers(@NotNull final MinecraftServer server) {
        // Returns a copy, so changing the list does not touch the AFK set.
        return new ArrayList<>(DataStorage.afkPlayers);
    }

    /**
     * Allows you to get list of NON-AFK players.
     * @param observer The Minecraft server source (most of the time use <code>context.source()</code> from the <code>CommandContext</code>).
     * @return <code>List<ServerPlayer></code> contatining players.
     */
    @NotNull
    static List<class_3222> getActivePlayers(@NotNull final class_2168 observer) {
        final MinecraftServer server = observer.method_9211();

        // Copy, so the server's own player list is left untouched
        final List<class_3222> list = new ArrayList<>(server.method_3760().method_14571());
        // For example, 10 online with 3 AFK leaves 7 in the list.
        list.removeAll(new ArrayList<>(DataStorage.afkPlayers));
        return list;
    }
}
