/*
 * Sends the given version string to the server inside a ClientVersionPayload, where the server
 * compares it with its required version.
 */
package com.fenvenix.net;

import com.fenvenix.net.packet.ModC2SPackets;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class ClientNet {
  public static void sendModVersion(String ver) {
    ClientPlayNetworking.send(new ModC2SPackets.ClientVersionPayload(ver));
  }
}
