/*
 * Defines a Fabric event raised with a class_1657 and a class_1297. Its invoker asks each listener
 * in turn and returns the first result that is not class_1269.field_5811.
 */
package com.fenvenix.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

public interface PlayerCollideEvent {
    Event<PlayerCollideEvent> EVENT = EventFactory.createArrayBacked(PlayerCollideEvent.class,
            (listeners) -> (player, target) -> {
                for (PlayerCollideEvent listener : listeners) {
                    class_1269 result = listener.interact(player, target);

                    // A result other than field_5811 ends the loop, so later listeners are not
                    // called. If there are no listeners, or every listener returns field_5811, the
                    // invoker returns field_5811.
                    if(result != class_1269.field_5811) {
                        return result;
                    }
                }

                return class_1269.field_5811;
            });

    class_1269 interact(class_1657 player, class_1297 target);
}
