/*
 * Sets up the mod when it loads. It creates the mod's folder in the loader's config directory and
 * loads the config. It then hooks AFK detection and the post-AFK cleanup into server ticks,
 * registers the /afk command tree and registers the placeholders.
 */
package com.fenvenix.autoafk;

import com.fenvenix.autoafk.config.ConfigManager;
import com.fenvenix.autoafk.util.AfkManager;
import com.fenvenix.autoafk.util.AfkPlaceHolders;
import com.fenvenix.autoafk.util.CommandHandler;

import java.io.File;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoAfk implements ModInitializer {
    public static final String MOD_ID = "autoafk";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        final File dir = FabricLoader.getInstance().getConfigDir().resolve(MOD_ID).toFile();

        dir.mkdirs();

        // A failed load is only logged, so startup goes on to register every hook below.
        try {
            ConfigManager.load();
        } catch (final Exception e) {
            LOGGER.error("Failed to load config", e);
        }
        // afkTime is in seconds and is logged in milliseconds. For example, 300 is logged as
        // 300000 ms, the same product that checkForIdlePlayers compares against elapsed time.
        LOGGER.info((ConfigManager.afkConf().afkTime * 1000) + " ms");

        // Idle detection runs at the end of each tick, and expired invulnerability entries are
        // cleared at the start of each tick.
        ServerTickEvents.END_SERVER_TICK.register(AfkManager::checkForIdlePlayers);
        ServerTickEvents.START_SERVER_TICK.register((server) -> AfkManager.checkForPostAfkPlayers());

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> CommandHandler.register(dispatcher, registryAccess, environment));

        AfkPlaceHolders.register();

        LOGGER.info("Hello AFK Parrot world!");
    }
}
