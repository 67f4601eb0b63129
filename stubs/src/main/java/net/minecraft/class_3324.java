// Stand-in for Minecraft's PlayerManager (intermediary class_3324): who is online, joining and
// leaving.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new CopyOnWriteArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayerList */
    public List<class_3222> method_14571() {
        return players;
    }

    /** getPlayer */
    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /** broadcast */
    public void method_43514(class_2561 message, boolean overlay) {
        players.forEach(player -> player.method_7353(message, overlay));
    }

    /** A client connects: its connection is set up (Fabric's INIT), then it joins the world (JOIN). */
    public class_3222 connect(String name, int permissionLevel, Consumer<class_2596<?>> connection) {
        class_3222 player = new class_3222(server, name, permissionLevel);
        class_3244 handler = new class_3244(server, player);
        handler.connection = connection;
        ServerPlayConnectionEvents.INIT.invoker().onPlayInit(handler, server);
        players.add(player);
        server.world.entities.add(player);
        // Literal text; Minecraft broadcasts a translated, yellow join message.
        method_43514(class_2561.method_43470(name + " joined the game"), false);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, handler, server);
        return player;
    }

    public void remove(class_3222 player) {
        // Minecraft's remove also saves the player's data and tells the other clients.
        players.remove(player);
        server.world.entities.remove(player);
    }
}
