/*
 * Exercises each feature through the loaded mod on a fresh server per test: the config file, /afk
 * and its reload, idle entry on tick, the activities that end AFK, the API with its event, and the
 * two placeholders. Players join through join, and what reached them is read back as strings with
 * got.
 */
package com.fenvenix.autoafk;

import com.fenvenix.autoafk.api.AutoAfkApi;
import com.fenvenix.autoafk.api.AutoAfkEvents;
import com.fenvenix.autoafk.config.ConfigManager;

import eu.pb4.placeholders.api.PlaceholderContext;
import eu.pb4.placeholders.api.Placeholders;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2797;
import net.minecraft.class_2828;
import net.minecraft.class_2846;
import net.minecraft.class_2885;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** One test for each feature of the rewritten mod, through the mod as it is loaded. */
class FeaturesTest extends ModServerTest {
    @Test
    void startWritesConfigAndRegistersCommandsTicksAndPlaceholders() throws Exception {
        // START_CONFIG is the directory set before launch, before startServer switched
        // fabric.configDir, so the file written at start is found there and not in this test's
        // config.
        assertTrue(Files.exists(START_CONFIG.resolve("autoafk/autoafk.json")));
        class_3222 player = join("Alex", 0);
        run(player, "/afk");
        assertTrue(AutoAfkApi.isAfk(player));
        server.tick();
        assertEquals("bar: You are now AFK", got(player).get(got(player).size() - 1), "the tick hook resends the AFK bar");
        // Alex is the only player and is AFK, so the active count is 0.
        assertEquals("0", Placeholders.parseText(class_2561.method_43470("%autoafk:online%"), PlaceholderContext.of(player)).getString());
    }

    @Test
    void configLoadsTheFileAndWritesDefaultsWhenMissing() throws Exception {
        // fabric.configDir points at this test's empty directory, so load first writes the
        // defaults and then reads them back, giving afkTime 300.
        ConfigManager.load();
        assertEquals(300, ConfigManager.afkConf().afkTime);
        assertTrue(Files.readString(config.resolve("autoafk/autoafk.json")).contains("\"placeHolderDisplay\": \"[AFK]\""));
        Files.writeString(config.resolve("autoafk/autoafk.json"), "{\"afkTime\": 7, \"useTimer\": false, \"placeHolderDisplay\": \"away\"}");
        ConfigManager.load();
        assertEquals(7, ConfigManager.afkConf().afkTime);
        assertFalse(ConfigManager.afkConf().useTimer);
        assertEquals("away", ConfigManager.afkConf().placeHolderDisplay);
    }

    @Test
    void afkTogglesAndReloadReloads() {
        class_3222 player = join("Alex", 2);
        run(player, "/afk");
        run(player, "/afk");
        run(player, "/afk reload");
        List<String> got = got(player);
        // The first /afk enters AFK and the second leaves it, and both show up as action bars
        // right after the join message.
        assertEquals(List.of("Alex joined the game", "bar: You are now AFK", "bar: You are no longer AFK"), got.subList(0, 3));
        assertEquals(List.of("You are no longer AFK", "Auto AFK config reloaded"), got.subList(got.size() - 2, got.size()));
    }

    @Test
    void idlePlayerStandingStillEntersAfkAndIsHidden() throws Exception {
        // afkTime 1 means one idle second, and the 1100 ms sleep below passes it with 100 ms to
        // spare.
        reloadConfig("{\"afkTime\": 1, \"useTimer\": true}");
        class_3222 player = join("Alex", 0);
        class_3222 other = join("Steve", 0);
        Thread.sleep(1100);
        // Same values as join sent, so the player counts as standing still when the next tick
        // checks for idleness.
        player.field_13987.method_12063(new class_2828(0, 64, 0, 0, 0, true, true));
        server.tick();
        assertTrue(AutoAfkApi.isAfk(player));
        assertTrue(got(player).contains("bar: You are now AFK"));
        // Hiding the AFK player shows up here as a class_7828 packet reaching the other player.
        assertTrue(got(other).contains("class_7828"));
    }

    @Test
    void everyActivityEndsAfk() {
        class_3222 player = join("Alex", 0);
        class_3222 other = join("Steve", 0);
        // Each entry sends one packet through the player's handler: two class_2828 that differ
        // from join's values, a class_2885, a class_2797 and a class_2846.
        List<Runnable> activities = List.of(
                () -> player.field_13987.method_12063(new class_2828(1, 64, 0, 0, 0, true, false)),
                () -> player.field_13987.method_12063(new class_2828(0, 0, 0, 45, 10, false, true)),
                () -> player.field_13987.method_12046(new class_2885()),
                () -> player.field_13987.method_12048(new class_2797("back")),
                () -> player.field_13987.method_12066(new class_2846(class_2846.class_2847.field_12968)));
        for (Runnable activity : activities) {
            // setAfk runs again each round, so each activity is tested on its own from the AFK
            // state.
            AutoAfkApi.setAfk(player, true);
            activity.run();
            assertFalse(AutoAfkApi.isAfk(player));
            assertTrue(AutoAfkApi.isPostAfk(player));
        }
        // back starts at the last exit bar, the one caused by the fifth activity.
        List<String> back = got(player).subList(got(player).lastIndexOf("bar: You are no longer AFK"), got(player).size());
        assertEquals(9, back.stream().filter("class_2672"::equals).count(), "the 3x3 chunks are sent again");
        assertTrue(back.contains("class_2708") && got(other).contains("class_2703"));
    }

    @Test
    void apiAndAfkEvent() {
        class_3222 player = join("Alex", 0);
        class_3222 other = join("Steve", 0);
        List<String> events = new ArrayList<>();
        AutoAfkEvents.AFK_EVENT.register((who, afk) -> events.add(who.name + " " + afk));
        // A second setAfk to the same state returns false, so the return value tells whether the
        // state changed.
        assertTrue(AutoAfkApi.setAfk(player, true));
        assertFalse(AutoAfkApi.setAfk(player, true));
        assertTrue(AutoAfkApi.getAfkPlayers(server).contains(player));
        assertEquals(List.of(other), AutoAfkApi.getActivePlayers(server.method_3739()));
        assertTrue(AutoAfkApi.setAfk(player, false));
        // Leaving AFK opens the post-AFK window at once, so isPostAfk holds right after.
        assertTrue(AutoAfkApi.isPostAfk(player) && !AutoAfkApi.isAfk(player));
        // The listener receives the player and the new state: true on entry, then false on exit.
        assertEquals(List.of("Alex true", "Alex false"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    void placeholdersShowAfkTextAndActiveCount() {
        class_3222 player = join("Alex", 0);
        class_3222 other = join("Steve", 0);
        AutoAfkApi.setAfk(player, true);
        class_2561 text = class_2561.method_43470("%autoafk:afk%Alex, %autoafk:online% active");
        // For Alex, who is AFK, %autoafk:afk% becomes the default placeHolderDisplay "[AFK]", and
        // online counts only Steve, giving 1.
        assertEquals("[AFK]Alex, 1 active", Placeholders.parseText(text, PlaceholderContext.of(player)).getString());
        // For an active player the afk placeholder expands to nothing.
        assertEquals("Steve, 1 active", Placeholders.parseText(class_2561.method_43470("%autoafk:afk%Steve, %autoafk:online% active"), PlaceholderContext.of(other)).getString());
        // With a server context and no player, the afk placeholder stays unexpanded while online
        // still gives 1.
        assertEquals("%autoafk:afk%, 1 active", Placeholders.parseText(text, PlaceholderContext.of(server)).getString().replace("Alex", ""));
    }
}
