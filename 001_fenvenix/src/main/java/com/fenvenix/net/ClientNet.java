package com.fenvenix.net;

import com.fenvenix.net.packet.ModC2SPackets;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class ClientNet {
    public static void sendModVersion(String msg) {
        ClientPlayNetworking.send(new ModC2SPackets.ClientVersionPayload(msg));
    }
}
