package com.fenvenix;

import com.fenvenix.net.ClientNet;
import com.fenvenix.net.packet.ModC2SPackets;
import com.fenvenix.screen.CakeScreenRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

public class InitializerClient implements ClientModInitializer {
    public static final String MOD_VER = "2.2.0";
    @Override
    public void onInitializeClient() {
        // When the server sends "ver", the client replies with its own MOD_VER, then asks "is_CAKE".
        // "CAKE" opens the cake screen. Any other message is only logged.
        ClientPlayNetworking.registerGlobalReceiver(ModC2SPackets.ClientVersionPayload.ID, (payload, context) -> {
            class_310 client = class_310.method_1551();
            String msg = payload.msg();
            Initializer.LOGGER.info("Received server message: " + msg);
            if (msg.equals("ver")) {
                ClientNet.sendModVersion(MOD_VER);
                ClientNet.sendModVersion("is_CAKE");
            } else if (msg.equals("CAKE")) {
                client.method_1507(new CakeScreenRenderer());
            }
        });
    }
}
