package com.fenvenix;

import com.fenvenix.net.ClientNet;
import com.fenvenix.net.packet.ModC2SPackets;
import com.fenvenix.screen.CakeScreenRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

public class InitializerClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientPlayNetworking.registerGlobalReceiver(ModC2SPackets.ClientVersionPayload.ID, (payload, context) -> {
			class_310 client = class_310.method_1551();
			String msg = payload.msg();
			Initializer.LOGGER.info("Received server message: " + msg);
			if (msg.equals("ver")) {
				ClientNet.sendModVersion(Initializer.MOD_VER);
				ClientNet.sendModVersion("is_CAKE");
			} else if (msg.equals("CAKE")) {
				client.method_1507(new CakeScreenRenderer());
			}
		});

	}
}
