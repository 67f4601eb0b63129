/*
 * Runs the mod end to end on the server that ServerTestBase starts afresh for each test. It feeds
 * in config files, joins, commands, client payloads and ticks, then reads back Initializer's
 * static fields, the config file and the texts each player received.
 */
package com.fenvenix;

import com.fenvenix.configmanager.configbuilder;
import com.fenvenix.event.PreventEvents;
import com.fenvenix.net.ClientNet;
import com.fenvenix.net.ServerNet;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2828;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The rules that the features of the 2.2.x mod rest on. */
class RulesTest extends ServerTestBase {
    @Test
    void configLayouts() throws Exception {
        Path file = config.resolve("autoafk/config.json");
        String defaults = "{\"afk-time-sec\":60.0,\"suffocating\":true,\"collide\":true,\"aggression\":true,\"aft-timer\":true}";
        // startServer has already started the server once, so the file exists; the exact text is
        // compared, so key order and the 60.0 form both matter.
        assertEquals(defaults, Files.readString(file));
        // An empty file counts as missing: the next start writes the defaults back.
        Files.writeString(file, "");
        server.start();
        assertEquals(defaults, Files.readString(file));
        Files.writeString(file, "[]");
        server.start();
        assertEquals("[]", Files.readString(file), "a file holding no object is reported and left as it is");

        // Set opposite to its default first, so the true asserted below proves the missing key was
        // filled from the default.
        Initializer.AFK_SUFFOCATING = false;
        Files.writeString(file, "{\"afk-time-sec\":30}");
        configbuilder.create();
        assertEquals(30, Initializer.AFK_TIME);
        assertTrue(Initializer.AFK_SUFFOCATING);
        // The written 30 keeps its form and the missing keys are appended in default order, so the
        // file is completed, not replaced.
        assertEquals("{\"afk-time-sec\":30,\"suffocating\":true,\"collide\":true,\"aggression\":true,\"aft-timer\":true}", Files.readString(file));

        Initializer.AFK_TIMER = false;
        Files.writeString(file, "{\"afk-time-sec\":20,\"suffocating\":true,\"collide\":false,\"aggression\":true}");
        configbuilder.create();
        assertEquals(20, Initializer.AFK_TIME);
        assertFalse(Initializer.AFK_COLLIDE);
        assertTrue(Initializer.AFK_TIMER);
        assertTrue(Files.readString(file).endsWith(",\"aft-timer\":true}"));
    }

    @Test
    void pingToDelaySteps() throws Exception {
        // Invoking with a null target works only because calculateDelay is static.
        Method calculateDelay = ServerNet.class.getDeclaredMethod("calculateDelay", int.class);
        calculateDelay.setAccessible(true);
        // The pairs fit 3000 plus 1000 per whole 50 of ping, capped at 10000: 349/50 = 6 gives
        // 9000, and 350/50 = 7 already reaches the cap.
        int[][] pingAndDelay = {{0, 3000}, {49, 3000}, {50, 4000}, {120, 5000}, {349, 9000}, {350, 10000}, {900, 10000}};
        // The boxed result is compared with an Integer, so a non-int return type fails even with
        // the right number.
        for (int[] pair : pingAndDelay) assertEquals(pair[1], calculateDelay.invoke(null, pair[0]), "ping " + pair[0]);
    }

    @Test
    void handshakeMatchingWrongAndNoReply() throws Exception {
        // Joining with the mod hands the single local client to the newest player, so the next
        // tick runs with Alex as the client and the version below is sent as Wrong.
        class_3222 matching = join("Alex", 0, true);
        server.tick();
        class_3222 silent = join("Silent", 0, false);
        class_3222 wrong = join("Wrong", 0, true);
        server.tick();
        ClientNet.sendModVersion("2.1.0");
        server.tick();
        assertEquals("kicked: Incompatible mod version.\nYour version: v2.1.0\nRequired: \nAuto AFK v2.2.0\nhttps://modrinth.com/mod/auto-afk", lastText(wrong));
        assertFalse(server.method_3760().method_14571().contains(wrong));

        assertTrue(PreventEvents.playerNotLogedIn.contains(silent));
        silent.method_18800(1, 0, 0);
        server.tick();
        assertEquals(0, silent.velocityX, "held still while the reply is awaited");
        // Polls wall-clock time, ticking every 100 ms so queued work runs, until Silent is gone or
        // 10500 ms pass.
        for (long end = System.currentTimeMillis() + 10500; server.method_3760().method_14571().contains(silent) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            server.tick();
        }
        assertEquals("kicked: This server requires the mod to be installed.\nAuto AFK v2.2.0\nhttps://modrinth.com/mod/auto-afk", lastText(silent));
        // Alex sees each join and leave in order and no kick, and only two kicks were sent in all.
        assertEquals(List.of("Alex joined the game", "Silent joined the game", "Wrong joined the game", "Wrong left the game", "Silent left the game"), texts(matching));
        assertEquals(List.of(Thread.currentThread(), Thread.currentThread()), kickThreads, "both kicks run on the server thread");
    }

    @Test
    void creativeAndSpectatorAreLeftAlone() throws Exception {
        class_3222 creative = join("Creative", 2, false);
        class_3222 spectator = join("Spectator", 0, false);
        creative.gameMode = "creative";
        spectator.gameMode = "spectator";
        command(creative, "/afk setdelay 0.01");
        command(spectator, "/afk");
        Thread.sleep(30);
        server.tick();
        // Unboxing needs a PLAYER_MODE entry for both players; neither the 0.01 delay nor the
        // spectator's /afk may set it.
        assertFalse(Initializer.PLAYER_MODE.get(creative.method_5667()) || Initializer.PLAYER_MODE.get(spectator.method_5667()));
        assertEquals(List.of("Spectator joined the game"), texts(spectator));

        spectator.gameMode = "survival";
        command(spectator, "/afk");
        spectator.gameMode = "spectator";
        spectator.field_13987.method_12063(new class_2828(5, 64, 0, 0, 0, true, false));
        assertTrue(Initializer.PLAYER_MODE.get(spectator.method_5667()), "a spectator's moves do not end AFK");
    }

    @Test
    void aggressionSwitch() {
        class_3222 player = join("Alex", 2, false);
        class_1308 zombie = new class_1308(new class_1299<>("zombie"), server.world);
        command(player, "/afk");
        // With the switch false the AFK player stays a target; with true it is refused, even by a
        // mob that already held it.
        command(player, "/afk setmobsaggression false");
        zombie.method_5980(player);
        assertSame(player, zombie.method_5968());
        command(player, "/afk setmobsaggression true");
        zombie.method_5980(player);
        assertNull(zombie.method_5968());
    }
}
