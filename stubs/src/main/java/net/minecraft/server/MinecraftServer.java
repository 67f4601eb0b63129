// Stand-in for Minecraft's MinecraftServer: one world, its players, the commands, and a tick that
// runs the queued tasks, the network handlers, the entities and Fabric's tick events.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    public final class_2170 commandManager = new class_2170();
    private final class_3324 playerManager = new class_3324(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /** Fires SERVER_STARTING, then registers the commands. */
    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.dispatcher, null, class_2170.class_5364.INTEGRATED);
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getCommandSource */
    public class_2168 method_3739() {
        return new class_2168(this, null, 4);
    }

    /** A task for the server thread, run at the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (class_3222 player : playerManager.method_14571()) player.field_13987.method_18784();
        world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Ticks 20 times a second. */
    public void run() {
        for (long next = System.nanoTime(); ; next += 50_000_000L) {
            tick();
            LockSupport.parkNanos(next + 50_000_000L - System.nanoTime());
        }
    }
}
