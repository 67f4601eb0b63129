/*
 * Holds players in a shared set in place by zeroing their velocity at the start of every server
 * tick, until they are removed from the set.
 */
package com.fenvenix.event;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

public class PreventEvents {
  public static Set<class_3222> playerNotLogedIn = new HashSet<>();

  public static void registerEvents() {
    ServerTickEvents.START_SERVER_TICK.register(server -> {
      for (class_3222 player : playerNotLogedIn) {
        preventMovement(player);
      }
    });
  }

  /**
   * One call only zeroes the current velocity, so the tick loop repeats it to keep the player
   * held.
   */
  public static void preventMovement(class_3222 player) {
    player.method_18800(0, 0, 0);
    player.field_6037 = true;
  }
}
