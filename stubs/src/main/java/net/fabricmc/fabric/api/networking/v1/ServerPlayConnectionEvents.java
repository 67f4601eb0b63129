// Stand-in for Fabric API's ServerPlayConnectionEvents: the stand-in player list fires INIT when a
// connection is set up and JOIN once the player is in the world.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public static final Event<Init> INIT = EventFactory.createArrayBacked(Init.class,
            listeners -> (handler, server) -> {
                for (Init listener : listeners) listener.onPlayInit(handler, server);
            });
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class,
            listeners -> (handler, sender, server) -> {
                for (Join listener : listeners) listener.onPlayReady(handler, sender, server);
            });

    public interface Init {
        void onPlayInit(class_3244 handler, MinecraftServer server);
    }

    /** The sender is the player's own network handler. */
    public interface Join {
        void onPlayReady(class_3244 handler, class_3244 sender, MinecraftServer server);
    }
}
