/*
 * Defines a Fabric event raised before a server player is damaged, which passes the amount and
 * source so listeners can decide the outcome.
 */
package com.fenvenix.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_3222;

public interface PlayerDamageEvent {
  /*
   * Proccess event before player takes damage
   *
   * Return FAIL for remove damage from player
   * */
  Event<PlayerDamageEvent> EVENT = EventFactory.createArrayBacked(
      PlayerDamageEvent.class,
      listeners -> (player, amount, source) -> {
        // Listeners run in registration order, and the first result other than field_5811 ends the
        // loop and is returned, so later listeners are skipped. With no listeners, or when all
        // return field_5811, field_5811 comes back.
        for (PlayerDamageEvent listener : listeners) {
          class_1269 result = listener.interact(player, amount, source);

          if (result != class_1269.field_5811) {
            return result;
          }
        }

        return class_1269.field_5811;
      }
  );

  class_1269 interact(class_3222 player, float amount, class_1282 source);
}
