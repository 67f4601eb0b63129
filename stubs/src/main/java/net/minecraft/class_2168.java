// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** getPlayer */
    public class_3222 method_44023() {
        return player;
    }

    /** getPlayerOrThrow */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /** sendFeedback: to the player, or to the server log for the console. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // The broadcastToOps flag is ignored; Minecraft also sends such feedback to other
        // operators.
        if (player != null) player.method_43496(feedback.get());
        else System.out.println(feedback.get().getString());
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        // With no player the error is dropped, where Minecraft sends it to the console.
        if (player != null) player.method_43496(message.method_27694(style -> style.method_10977(class_124.field_1061)));
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** withLevel */
    public class_2168 method_9206(int level) {
        return new class_2168(server, player, level);
    }
}
