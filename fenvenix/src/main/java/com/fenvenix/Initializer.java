/*
 * Server-side entry point of the mod. It holds the AFK settings and the per-player mode map as
 * static fields that the other classes read. Its onInitialize wires everything up in one pass: the
 * shared payload type first, then the network receivers, the event hooks, the config loader and
 * the AFK behaviour hooks, with the greeting logged last.
 */
package com.fenvenix;

import com.fenvenix.commandsHandler.Delay;
import com.fenvenix.configmanager.configbuilder;
import com.fenvenix.event.CheckPlayerIntoAfk;
import com.fenvenix.event.PlayerJoinEvent;
import com.fenvenix.event.PreventEvents;
import com.fenvenix.net.ServerNet;
import com.fenvenix.net.packet.ModC2SPackets;
import com.fenvenix.playersevent.collideInAFK;
import com.fenvenix.playersevent.damageInAFK;
import com.fenvenix.playersevent.mobsAgrInAFK;
import com.fenvenix.playersevent.suffocatingInAFK;

import java.util.HashMap;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"SpellCheckingInspection", "CommentedOutCode"})
public class Initializer implements ModInitializer {
    // ServerNet sends "CAKE" to a client that asks with "is_CAKE" only while this is true.
    public static final Boolean The_cake = false;
    public static final String MOD_ID = "autoafk";
    public static final String MOD_VER = "2.2.0";
    public static final String MOD_URL = "https://modrinth.com/mod/auto-afk";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // These defaults hold until configbuilder loads the file at server start, which overwrites
    // AFK_TIME and four of the toggles but never AFK_HUNGER.
    public static boolean AFK_TIMER = true;
    public static float AFK_TIME = 60;
    public static boolean AFK_HUNGER = true;
    public static boolean AFK_SUFFOCATING = true;
    public static boolean AFK_AGGRESSION = true;
    public static boolean AFK_COLLIDE = true;


    public static final HashMap<UUID, Boolean> PLAYER_MODE = new HashMap<>();

    @Override
    public void onInitialize() {
        // One payload ID and codec serve both directions, since the client answers on the same
        // type, and Fabric needs the type registered before ServerNet adds receivers for it.
        PayloadTypeRegistry.playS2C().register(ModC2SPackets.ClientVersionPayload.ID, ModC2SPackets.ClientVersionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ModC2SPackets.ClientVersionPayload.ID, ModC2SPackets.ClientVersionPayload.CODEC);

        ServerNet.registerReceivers();

        PreventEvents.registerEvents();

        // This only hooks SERVER_STARTING, so the file itself is read later.
        configbuilder.init();
        PlayerJoinEvent.init();

        damageInAFK.init();
        mobsAgrInAFK.init();
        suffocatingInAFK.init();
        collideInAFK.init();
        CheckPlayerIntoAfk.init();

        Delay.init();

        LOGGER.info("Hello AFK Parrot world!");
    }
}
