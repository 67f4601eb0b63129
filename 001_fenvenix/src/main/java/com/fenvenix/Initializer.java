package com.fenvenix;

import com.fenvenix.commandsHandler.Delay;
import com.fenvenix.configmanager.configbuilder;
import com.fenvenix.event.CheckPlayerIntoAfk;
import com.fenvenix.event.PlayerJoinEvent;
import com.fenvenix.event.PreventEvents;
import com.fenvenix.net.ServerNet;
import com.fenvenix.net.packet.ModC2SPackets;
import com.fenvenix.playersevent.damageInAFK;
import com.fenvenix.playersevent.mobsAgrInAFK;

import java.util.HashMap;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Initializer implements ModInitializer {
	public static final Boolean The_cake = false;
	public static final String MOD_ID = "autoafk";
	public static final String MOD_VER = "2.2.1-v478yhgd";
	public static final String MOD_URL = "https://mods.example/mod/auto-afk";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static boolean AFK_TIMER = true;
	public static float AFK_TIME = 60;
	public static boolean AFK_HUNGER = true;
	public static boolean AFK_SUFFOCATING = true;
	public static boolean AFK_AGGRESSION = true;
	public static boolean AFK_COLLIDE = true;
	public static final HashMap<UUID, Boolean> PLAYER_MODE = new HashMap<>();

	@Override
	public void onInitialize() {

		PayloadTypeRegistry.playS2C().register(
				ModC2SPackets.ClientVersionPayload.ID,
				ModC2SPackets.ClientVersionPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(
				ModC2SPackets.ClientVersionPayload.ID,
				ModC2SPackets.ClientVersionPayload.CODEC);
		ServerNet.registerReceivers();
		PreventEvents.registerEvents();
		configbuilder.init();

		PlayerJoinEvent.init();
		damageInAFK.init();
		mobsAgrInAFK.init();
		CheckPlayerIntoAfk.init();
		Delay.init();

		LOGGER.info("Hello AFK Parrot world!");
	}
}
