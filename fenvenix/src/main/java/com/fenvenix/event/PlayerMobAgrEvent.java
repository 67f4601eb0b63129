/*
 * Defines a Fabric event raised when a mob is about to target a player, and its listeners decide
 * whether the targeting stands.
 */
package com.fenvenix.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1657;

public interface PlayerMobAgrEvent {
  /*
   * Proccess event when the mob gets the target
   *
   * Return FAIL to remove target
   * */
  Event<PlayerMobAgrEvent> EVENT = EventFactory.createArrayBacked(
      PlayerMobAgrEvent.class,
      listeners -> (player, mob) -> {
        // The first result other than field_5811 wins and stops the loop, and if none differs,
        // field_5811 is returned. PlayerMobAgrEventMixin cancels only on field_5814.
        for (PlayerMobAgrEvent listener : listeners) {
          class_1269 result = listener.interact(player, mob);

          if (result != class_1269.field_5811) {
            return result;
          }
        }

        return class_1269.field_5811;
      }
  );

  class_1269 interact(class_1657 player, class_1308 mob);
}
