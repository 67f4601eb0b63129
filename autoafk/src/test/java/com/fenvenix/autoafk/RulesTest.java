/*
 * Checks the rules the features depend on: when setAfk refuses, which packets still reach an AFK
 * player, that AFK players are skipped as interaction targets and dropped on leaving, how the
 * post-AFK window ends on tick, that a broken config keeps the old values, and which commands need
 * level 2.
 */
package com.fenvenix.autoafk;

import com.fenvenix.autoafk.api.AutoAfkApi;
import com.fenvenix.autoafk.config.ConfigManager;
import com.fenvenix.autoafk.util.datamanagers.DataStorage;
import com.fenvenix.autoafk.util.datamanagers.DataTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_2743;
import net.minecraft.class_2824;
import net.minecraft.class_2828;
import net.minecraft.class_3222;
import net.minecraft.class_7439;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The rules that the features of the rewritten mod rest on. */
class RulesTest extends ModServerTest {
    @Test
    void afkIsRefusedOverAir() {
        class_3222 player = join("Alex", 0);
        // y 70 with the last flag false, unlike join's y 64 with true, is the state in which
        // setAfk refuses.
        player.field_13987.method_12063(new class_2828(0, 70, 0, 0, 0, true, false));
        // Zeroing lastActivityTime lets the check below show that the refusal writes a new time.
        DataStorage.playerDataMap.get(player.method_5667()).lastActivityTime = 0;
        assertFalse(AutoAfkApi.setAfk(player, true));
        assertFalse(AutoAfkApi.isAfk(player));
        assertTrue(DataStorage.playerDataMap.get(player.method_5667()).lastActivityTime > 0, "the idle timer restarts");
    }

    @Test
    void filterLetsListedPacketsThroughAndDropsTheRest() {
        class_3222 player = join("Alex", 0);
        AutoAfkApi.setAfk(player, true);
        // Only packets after this count are compared, which leaves out those from joining and
        // entering AFK.
        int before = sent.get(player).size();
        player.field_13987.method_14364(new class_7439(class_2561.method_43470("hello"), false));
        player.field_13987.method_14364(new class_2743());
        // The chat packet is dropped and the class_2743 packet passes.
        assertEquals(List.of("class_2743"), got(player).subList(before, got(player).size()));
    }

    @Test
    void afkPlayersAreNoTargetsAndLeavingDropsTheirData() {
        class_3222 player = join("Alex", 0);
        class_3222 other = join("Steve", 0);
        List<class_1297> used = new ArrayList<>();
        UseEntityCallback.EVENT.register((by, world, hand, entity, hit) -> {
            used.add(entity);
            return class_1269.field_5811;
        });
        // The interaction before AFK reaches the listener and the one after setAfk does not, so
        // used holds the player only once.
        other.field_13987.method_12123(new class_2824(player));
        AutoAfkApi.setAfk(player, true);
        other.field_13987.method_12123(new class_2824(player));
        assertEquals(List.of(player), used);

        // Disconnecting through the handler has to clear both the AFK state and the player's data
        // entry.
        player.field_13987.method_52414();
        assertFalse(AutoAfkApi.isAfk(player) || DataStorage.playerDataMap.containsKey(player.method_5667()));
        assertEquals("Alex left the game", got(other).get(got(other).size() - 1));
    }

    @Test
    void postAfkWindowExpiresAndLeftPlayersAreDropped() {
        class_3222 player = join("Alex", 0);
        UUID gone = UUID.randomUUID();
        // A data entry for a UUID with no connected player, which the tick below removes.
        DataStorage.playerDataMap.put(gone, new DataTypes.PlayerData(0));
        AutoAfkApi.setAfk(player, true);
        AutoAfkApi.setAfk(player, false);
        // 1900 ms ago is still inside the window, so the player stays post-AFK after this tick;
        // 2000 ms ago, set below, reaches its end and the next tick clears it.
        DataStorage.invulnerabilityTimers.put(player, System.currentTimeMillis() - 1900);
        server.tick();
        assertTrue(AutoAfkApi.isPostAfk(player));
        assertFalse(DataStorage.playerDataMap.containsKey(gone));
        DataStorage.invulnerabilityTimers.put(player, System.currentTimeMillis() - 2000);
        server.tick();
        assertFalse(AutoAfkApi.isPostAfk(player));
    }

    @Test
    void brokenConfigOnReloadKeepsOldValues() throws Exception {
        reloadConfig("{\"afkTime\": 42}");
        reloadConfig("{\"afkTime\": ");
        assertEquals(42, ConfigManager.afkConf().afkTime);
        // The failure message goes to the player who ran the reload, and the one found must be a
        // level 2 Op from reloadConfig.
        class_3222 op = sent.keySet().stream().filter(p -> got(p).contains("Could not reload the Auto AFK config, the old values stay")).findFirst().orElseThrow();
        assertEquals(2, op.permissionLevel);
    }

    @Test
    void permissionLevels() {
        class_3222 player = join("Alex", 0);
        run(player, "/afk reload");
        // A level 0 player gets the unknown-command reply for reload, yet plain /afk still works
        // for them.
        assertTrue(got(player).get(got(player).size() - 1).startsWith("Unknown or incomplete command"));
        run(player, "/afk");
        assertTrue(AutoAfkApi.isAfk(player));
        class_3222 op = join("Op", 2);
        run(op, "/afk reload");
        assertEquals("Auto AFK config reloaded", got(op).get(got(op).size() - 1));
    }
}
