/*
 * Tests each feature through the loaded code on a server from ServerTestBase: the payload
 * handshake, the config read at start, /afk and its setting subcommands, idle entry on tick, the
 * protections for AFK players, the right-click notice and the client's cake screen. State lives in
 * static fields such as Initializer.PLAYER_MODE and the AFK_ flags, which some tests change
 * directly.
 */
package com.fenvenix;

import com.fenvenix.event.PreventEvents;
import com.fenvenix.net.packet.ModC2SPackets;
import com.fenvenix.screen.CakeScreenRenderer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2824;
import net.minecraft.class_2828;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** One test for each feature of the 2.2.x mod, through the mod as it is loaded. */
class FeaturesTest extends ServerTestBase {
    @Test
    void startRegistersPayloadsConfigHookAndCommands() {
        assertTrue(Files.exists(config.resolve("autoafk/config.json")));
        class_3222 player = join("Alex", 0, false);
        ServerPlayNetworking.send(player, new ModC2SPackets.ClientVersionPayload("ver"));
        command(player, "/afk");
        assertEquals("You have entered AFK mode", lastText(player));
    }

    @Test
    void configIsReadAtServerStart() throws Exception {
        // Written before a second server.start, so the values checked below can only come from
        // reading the file at start.
        Files.writeString(config.resolve("autoafk/config.json"), "{\"afk-time-sec\":15,\"suffocating\":false,\"collide\":true,\"aggression\":false,\"aft-timer\":false}");
        server.start();
        assertEquals(15, Initializer.AFK_TIME);
        // All three flags are false in the file, so any one still true fails the check.
        assertFalse(Initializer.AFK_SUFFOCATING || Initializer.AFK_AGGRESSION || Initializer.AFK_TIMER);
    }

    @Test
    void afkCommandEntersOnce() {
        class_3222 player = join("Alex", 0, false);
        command(player, "/afk");
        command(player, "/afk");
        // A second /afk while already AFK does not toggle; it only reports the state.
        assertEquals(List.of("Alex joined the game", "You have entered AFK mode", "You are already in afk mode"), texts(player));
    }

    @Test
    void settingCommandsChangeFileAndSetting() throws Exception {
        class_3222 op = join("Op", 2, false);
        // 12.5 shows that the delay takes fractions, since AFK_TIME is a float.
        command(op, "/afk setdelay 12.5");
        command(op, "/afk setcollide false");
        command(op, "/afk setmobsaggression false");
        command(op, "/afk timer false");
        assertEquals(List.of("You have changed the afk delay setting to: 12.5", "You have changed the afk collide setting to: false",
                "You have changed the afk mob aggression setting to: false", "You have changed the afk timer setting to: false"), texts(op).subList(1, 5));
        assertFalse(Initializer.AFK_COLLIDE || Initializer.AFK_AGGRESSION || Initializer.AFK_TIMER);
        // Each command rewrites the whole file, and suffocating keeps its true default because no
        // command set it.
        assertEquals("{\"afk-time-sec\":12.5,\"suffocating\":true,\"collide\":false,\"aggression\":false,\"aft-timer\":false}",
                Files.readString(config.resolve("autoafk/config.json")));

        class_3222 player = join("Alex", 0, false);
        // Alex is level 0, so setdelay is refused and AFK_TIME stays 12.5.
        command(player, "/afk setdelay 1");
        assertEquals(12.5f, Initializer.AFK_TIME);
        assertTrue(lastText(player).startsWith("Unknown or incomplete command"));
    }

    @Test
    void idlePlayerEntersAfkOnTick() throws Exception {
        class_3222 player = join("Alex", 2, false);
        // A delay of 0.05 s is 50 ms, so after the 100 ms sleep the player has been idle past it
        // when the tick runs.
        command(player, "/afk setdelay 0.05");
        Thread.sleep(100);
        server.tick();
        assertEquals("You have entered AFK mode", lastText(player));
        assertTrue(Initializer.PLAYER_MODE.get(player.method_5667()));
    }

    @Test
    void movingOrLookingEndsAfk() {
        class_3222 player = join("Alex", 0, false);
        command(player, "/afk");
        player.field_13987.method_12063(new class_2828(0, 64, 0, 0, 0, true, true));
        assertTrue(Initializer.PLAYER_MODE.get(player.method_5667()), "the same position and look is no activity");
        // This packet carries yaw 90 where join had 0, and it ends AFK.
        player.field_13987.method_12063(new class_2828(0, 0, 0, 90, 0, false, true));
        assertFalse(Initializer.PLAYER_MODE.get(player.method_5667()));
        assertEquals("You are out of AFK mode", lastText(player));
        command(player, "/afk");
        // x 3 instead of 0 ends AFK again after the second /afk.
        player.field_13987.method_12063(new class_2828(3, 64, 0, 0, 0, true, false));
        assertFalse(Initializer.PLAYER_MODE.get(player.method_5667()));
    }

    @Test
    void noDamageWhileAfk() {
        class_3222 player = join("Alex", 0, false);
        player.method_5643(new class_1282("generic"), 2);
        command(player, "/afk");
        player.method_5643(new class_1282("generic"), 2);
        // Health is read once after both hits, and the expected 18 counts only the hit taken
        // before /afk.
        assertEquals(18, player.health);
    }

    @Test
    void mobsCannotTargetAfkPlayer() {
        class_3222 player = join("Alex", 0, false);
        class_1308 zombie = new class_1308(new class_1299<>("zombie"), server.world);
        zombie.method_5980(player);
        command(player, "/afk");
        zombie.method_5980(player);
        assertNull(zombie.method_5968(), "a target already on the AFK player is cleared too");
    }

    @Test
    void afkPlayerNeitherSuffocatesNorCollides() {
        class_3222 player = join("Alex", 0, false);
        List<class_1657> collisions = new ArrayList<>();
        class_1297 item = new class_1297(new class_1299<>("item"), server.world) {
            @Override
            public void method_5694(class_1657 by) {
                collisions.add(by);
            }
        };
        // The item sits where the player will stand, at 0 62 0, so a collision can happen each
        // tick; the zombie at 5 62 5 is a second entity for the air check.
        item.method_5859(0, 62, 0);
        server.world.entities.add(item);
        class_1308 zombie = new class_1308(new class_1299<>("zombie"), server.world);
        zombie.method_5859(5, 62, 5);
        server.world.entities.add(zombie);
        // Moves the player down to y 62, into the item's spot.
        player.field_13987.method_12063(new class_2828(0, 62, 0, 0, 0, true, false));
        command(player, "/afk");
        server.tick();
        // The AFK player's air stays at 300 through the tick, while the zombie's drops.
        assertEquals(300, player.method_5669());
        assertEquals(List.of(), collisions);
        assertTrue(zombie.method_5669() < 300, "entities without a mode suffocate as before");

        // The handlers read these static flags on each call, so switching them off takes effect on
        // the next tick without a restart.
        Initializer.AFK_SUFFOCATING = false;
        Initializer.AFK_COLLIDE = false;
        server.tick();
        assertTrue(player.method_5669() < 300);
        assertEquals(List.of(player), collisions);
    }

    @Test
    void playersDoNotPushLivingEntities() {
        join("Alex", 0, false);
        class_1308 zombie = new class_1308(new class_1299<>("zombie"), server.world);
        zombie.method_5859(0.2, 64, 0);
        class_1308 other = new class_1308(new class_1299<>("zombie"), server.world);
        other.method_5859(10.2, 64, 0);
        class_1308 pusher = new class_1308(new class_1299<>("zombie"), server.world);
        pusher.method_5859(10, 64, 0);
        server.world.entities.addAll(List.of(zombie, other, pusher));
        server.tick();
        // The zombie 0.2 from the player gets no velocity, while other, 0.2 from the pusher at x
        // 10, is pushed away.
        assertEquals(0, zombie.velocityX);
        assertTrue(other.velocityX > 0, "mobs still push each other");
    }

    @Test
    void rightClickingAfkPlayerTellsTheClicker() {
        class_3222 player = join("Alex", 0, false);
        class_3222 steve = join("Steve", 0, false);
        // Before /afk this interaction sends Steve nothing; only the second one brings the notice.
        steve.field_13987.method_12123(new class_2824(player));
        command(player, "/afk");
        steve.field_13987.method_12123(new class_2824(player));
        assertEquals(List.of("Steve joined the game", "This player is in afk mode"), texts(steve));
    }

    @Test
    void handshakeFreesPlayerWithTheMod() throws Exception {
        class_3222 player = join("Alex", 0, true);
        // Right after joining, the player is held in playerNotLogedIn until ServerNet receives the
        // matching version reply.
        assertTrue(PreventEvents.playerNotLogedIn.contains(player));
        server.tick();
        // One tick is enough here for the reply to arrive and be handled.
        assertFalse(PreventEvents.playerNotLogedIn.contains(player));
    }

    @Test
    void clientRepliesAndOpensCakeScreenOnCake() {
        class_3222 player = join("Alex", 0, true);
        server.tick();
        // The client asks is_CAKE after sending its version, but The_cake is false, so no screen
        // opens.
        assertNull(class_310.method_1551().currentScreen, "the server sends no CAKE while The_cake is false");
        // Sending CAKE directly shows that the client handler opens the screen on that text alone.
        ServerPlayNetworking.send(player, new ModC2SPackets.ClientVersionPayload("CAKE"));
        server.tick();
        assertInstanceOf(CakeScreenRenderer.class, class_310.method_1551().currentScreen);
    }

    @Test
    void cakeScreenDrawsButtonsTextAndBackground() {
        CakeScreenRenderer screen = new CakeScreenRenderer();
        screen.init(400, 200);
        List<String> drawn = new ArrayList<>();
        screen.method_25394(new class_332() {
            @Override
            public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
                drawn.add(text.getString());
            }

            @Override
            public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
                drawn.add(texture.toString());
            }
        }, 0, 0, 0);
        // Only the background texture and the text pass through the two overridden draw calls, in
        // that order.
        assertEquals(List.of("minecraft:textures/environment/end_sky.png", "The cake is a"), drawn);
        assertEquals(2, screen.buttons.size());
        // The second of the two buttons is labelled LIE.
        assertEquals("LIE", screen.buttons.get(1).message.getString());
        class_310.method_1551().method_1507(screen);
        screen.method_25419();
        assertSame(screen, class_310.method_1551().currentScreen, "closing does nothing before a click");
    }
}
