/*
 * Central static state for AFK handling: prebuilt action-bar texts and their class_5894 wrappers,
 * per-player data keyed by UUID, the AFK player set, per-player timers, a per-thread transport
 * entity, and entity filters that leave out AFK entities.
 */
package com.fenvenix.autoafk.util.datamanagers;

import com.fenvenix.autoafk.api.AutoAfkApi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1301;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_5894;

public class DataStorage {

    /**
     * The class_5894 below keeps this text object, so later reassigning this field does not change
     * afkBarPacket.
     */
    public static class_2561 actionBarAfk = class_2561.method_43471("text.autoafk.command.afk.on").method_27696(class_2583.field_24360.method_10977(class_124.field_1061));
    public static class_5894 afkBarPacket = new class_5894(actionBarAfk);
    public static class_2561 actionBarOutAfk = class_2561.method_43471("text.autoafk.command.afk.off").method_27696(class_2583.field_24360.method_10977(class_124.field_1060));
    public static class_5894 outAfkBarPacket = new class_5894(actionBarOutAfk);
    // Map of player UUIDs to their data
    public static final Map<UUID, DataTypes.PlayerData> playerDataMap = new HashMap<>();
    public static final Set<class_3222> afkPlayers = new HashSet<>();
    /**
     * Keyed by player object rather than UUID, unlike playerDataMap.
     */
    public static final Map<class_3222, Long> invulnerabilityTimers = new HashMap<>();
    /**
     * Each thread starts with null and sees only its own value.
     */
    public static final ThreadLocal<class_1297> ACTIVE_TRANSPORT = ThreadLocal.withInitial(() -> null);

    public static final Predicate<class_1297> NO_SPECTATORS_AND_NO_AFK = class_1301.field_6155
            .and(entity -> !AutoAfkApi.isAfk(entity));
    /**
     * Short-circuits: method_30948 runs only for entities passing the spectator and AFK checks.
     */
    public static final Predicate<class_1297> CAN_BE_COLLIDED_WITH_AND_NO_AFK = NO_SPECTATORS_AND_NO_AFK
            .and(class_1297::method_30948);
}
