/*
 * Same first-result-wins event scheme, but with a single class_1309 argument. The invoker returns
 * the first listener result other than field_5811, or field_5811 if no listener gives another.
 */
package com.fenvenix.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1309;

public interface PlayerSuffocatingEvent {
    Event<PlayerSuffocatingEvent> EVENT = EventFactory.createArrayBacked(PlayerSuffocatingEvent.class,
            (listeners) -> (player) -> {
                for (PlayerSuffocatingEvent listener : listeners) {
                    class_1269 result = listener.interact(player);

                    // Returning here skips every remaining listener.
                    if(result != class_1269.field_5811) {
                        return result;
                    }
                }

                return class_1269.field_5811;
            });

    class_1269 interact(class_1309 player);
}
