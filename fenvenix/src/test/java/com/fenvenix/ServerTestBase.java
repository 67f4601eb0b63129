/*
 * Gives each test a freshly started server with a config folder of its own. It records every
 * packet sent to each joined player so tests can read back chat, action-bar and kick texts. After
 * each test the local client is cleared, and Agent.ERRORS must be empty.
 */
package com.fenvenix;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Agent;
import net.minecraft.class_2596;
import net.minecraft.class_2661;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7439;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The mod as the loader stand-in starts it, on a fresh stand-in server with its own config folder. */
abstract class ServerTestBase {
    @TempDir Path config;
    MinecraftServer server;
    final Map<class_3222, List<class_2596<?>>> received = new ConcurrentHashMap<>();
    final List<Thread> kickThreads = new CopyOnWriteArrayList<>();

    @BeforeEach
    void startServer() {
        // Set before launch and start, so the config file ends up in this test's own folder, where
        // RulesTest reads it.
        System.setProperty("fabric.configDir", config.toString());
        FabricLoader.getInstance().launch();
        server = new MinecraftServer();
        server.start();
    }

    @AfterEach
    void noTransformerErrors() {
        // Clears the single local client so the next test begins with no mod client.
        class_310.method_1551().player = null;
        assertEquals(List.of(), Agent.ERRORS);
    }

    /** A survival player whose packets land in {@link #received}; with the client mod when asked. */
    class_3222 join(String name, int level, boolean clientMod) {
        List<class_2596<?>> packets = new CopyOnWriteArrayList<>();
        class_3222 player = server.method_3760().connect(name, level, packet -> {
            // The sending thread is recorded as each class_2661 arrives, so a test can check which
            // thread kicked.
            if (packet instanceof class_2661) kickThreads.add(Thread.currentThread());
            packets.add(packet);
        });
        received.put(player, packets);
        // A later join with the mod replaces this player as the one local client.
        if (clientMod) class_310.method_1551().player = player;
        return player;
    }

    void command(class_3222 player, String command) {
        server.commandManager.execute(player.method_5671(), command);
        // Ticks once so that work the command queued has run before this returns.
        server.tick();
    }

    /** The texts that reached the player: chat, action bar and kick reasons. */
    List<String> texts(class_3222 player) {
        // Packets other than class_7439 and class_2661 map to null and are dropped; a player who
        // never joined has no list and throws here.
        return received.get(player).stream().map(p -> p instanceof class_7439 m ? m.content().getString()
                : p instanceof class_2661 d ? "kicked: " + d.reason().getString() : null).filter(t -> t != null).toList();
    }

    String lastText(class_3222 player) {
        List<String> texts = texts(player);
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }
}
