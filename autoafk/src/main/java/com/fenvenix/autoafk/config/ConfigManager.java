package com.fenvenix.autoafk.config;

import com.fenvenix.autoafk.AutoAfk;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps <config dir>/autoafk/autoafk.json. A missing file is written with the defaults; a file
 * that fails to load throws, and the values loaded before stay.
 */
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static AfkConfig afkConf = new AfkConfig();

    public static AfkConfig afkConf() {
        return afkConf;
    }

    public static void load() throws IOException {
        final Path file = FabricLoader.getInstance().getConfigDir().resolve(AutoAfk.MOD_ID).resolve("autoafk.json");

        if (Files.notExists(file)) {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(new AfkConfig(), writer);
            }
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            final AfkConfig loaded = GSON.fromJson(reader, AfkConfig.class);
            if (loaded == null) throw new JsonParseException(file + " is empty");
            afkConf = loaded;
        }
    }

    public static class AfkConfig {
        /**
         * Seconds without activity before a player enters AFK.
         */
        public int afkTime = 300;
        public boolean useTimer = true;
        /**
         * What %autoafk:afk% shows for an AFK player.
         */
        public String placeHolderDisplay = "[AFK]";
    }
}
