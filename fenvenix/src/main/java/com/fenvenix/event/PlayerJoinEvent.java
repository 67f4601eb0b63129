/*
 * When a player connects and has no entry in Initializer.PLAYER_MODE under method_5667, they get a
 * false entry so later lookups find a value. An existing entry is kept as it is, including true.
 */
package com.fenvenix.event;

import com.fenvenix.Initializer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

public class PlayerJoinEvent {
  public static void init() {
    ServerPlayConnectionEvents.INIT.register((handler, sender) -> {
      if (Initializer.PLAYER_MODE.get(handler.field_14140.method_5667()) == null) {
        Initializer.PLAYER_MODE.put(handler.field_14140.method_5667(), false);
      }
    });
  }
}
