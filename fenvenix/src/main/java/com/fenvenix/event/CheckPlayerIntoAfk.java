/*
 * Registers an entity-use callback that tells the acting player, in the action bar, when the
 * player-like entity they used is flagged true in Initializer.PLAYER_MODE.
 */
package com.fenvenix.event;

import com.fenvenix.Initializer;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_2561;
import net.minecraft.class_2583;

public class CheckPlayerIntoAfk {
  public static void init() {
    UseEntityCallback.EVENT.register(
        (player, world, hand, entity, hitResult) -> {
          // the player's mode may not be set yet
          if (entity.method_31747() && Initializer.PLAYER_MODE.get(entity.method_5667()) != null) {
            if (Initializer.PLAYER_MODE.get(entity.method_5667())) {
              player.method_7353(
                  class_2561.method_43470("This player is in afk mode")
                      .method_10862(
                          class_2583.field_24360.method_27706(class_124.field_1060)), // Making Style instance
                  true // shown in the action bar
                  );
            }
          }
          // The same field_5811 is returned whether or not the message was shown.
          return class_1269.field_5811;
        });
  }
}
