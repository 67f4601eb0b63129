/*
 * Base for these tests: the static block launches the mod once against a temporary config
 * directory, then each test gets its own config directory and a newly started server. join
 * connects players and records every packet sent to them, run issues commands, reloadConfig writes
 * the file and reloads it through an operator, and got turns the recorded packets into strings.
 * After each test, any entry in Agent.ERRORS fails it.
 */
package com.fenvenix.autoafk;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Agent;
import net.minecraft.class_2596;
import net.minecraft.class_2828;
import net.minecraft.class_3222;
import net.minecraft.class_5894;
import net.minecraft.class_7439;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The rewritten mod as the loader stand-in starts it once, and a fresh stand-in server a test. */
abstract class ModServerTest {
    static final Path START_CONFIG;

    static {
        try {
            START_CONFIG = Files.createTempDirectory("autoafk-start");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Set before launch so that start-up writes its config into START_CONFIG.
        System.setProperty("fabric.configDir", START_CONFIG.toString());
        FabricLoader.getInstance().launch();
    }

    @TempDir Path config;
    MinecraftServer server;
    final Map<class_3222, List<class_2596<?>>> sent = new ConcurrentHashMap<>();

    @BeforeEach
    void startServer() {
        // Each test gets its own directory, so files written by one test never reach the next.
        System.setProperty("fabric.configDir", config.toString());
        server = new MinecraftServer();
        server.start();
    }

    @AfterEach
    void noTransformerErrors() {
        assertEquals(List.of(), Agent.ERRORS);
    }

    /** A player standing on the ground, who has sent its first position. */
    class_3222 join(String name, int level) {
        List<class_2596<?>> packets = new CopyOnWriteArrayList<>();
        // The third argument receives every packet sent to this player, filling the list stored in
        // sent.
        class_3222 player = server.method_3760().connect(name, level, packets::add);
        sent.put(player, packets);
        player.field_13987.method_12063(new class_2828(0, 64, 0, 0, 0, true, true));
        return player;
    }

    void run(class_3222 player, String command) {
        server.commandManager.execute(player.method_5671(), command);
    }

    void reloadConfig(String json) throws IOException {
        Files.createDirectories(config.resolve("autoafk"));
        Files.writeString(config.resolve("autoafk/autoafk.json"), json);
        // A new level 2 player named Op runs each reload, so every call adds one more player to
        // sent.
        run(join("Op", 2), "/afk reload");
    }

    /** What reached the player: chat as text, action bars as "bar: text", other packets by class. */
    List<String> got(class_3222 player) {
        return sent.get(player).stream().map(p -> p instanceof class_7439 m ? m.content().getString()
                : p instanceof class_5894 bar ? "bar: " + bar.text().getString() : p.getClass().getSimpleName()).toList();
    }
}
