/*
 * Declares an array-backed event that setStatus fires after each successful AFK change. The
 * invoker passes the player and the new state to every registered callback in turn.
 */
package com.fenvenix.autoafk.api;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3222;

public class AutoAfkEvents {
    public static final Event<AfkEvent> AFK_EVENT = EventFactory.createArrayBacked(
            AfkEvent.class,
            (callbacks) -> (class_3222 player, boolean afk) -> {
                for (AfkEvent callback : callbacks) {
                    callback.onAfk(player, afk);
                }
            }
    );

    public interface AfkEvent {
        void onAfk(class_3222 player, boolean afk);
    }
}
