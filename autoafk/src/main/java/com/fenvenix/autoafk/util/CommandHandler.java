/*
 * Defines /afk, which toggles the caller's own AFK status, and /afk reload, which reloads the
 * config. Each node is checked through the permissions API, falling back to vanilla level 0 for
 * /afk and level 2 for reload. Both commands go through AutoAfkApi and ConfigManager, so the same
 * rules apply as for the automatic timer.
 */
package com.fenvenix.autoafk.util;

import com.fenvenix.autoafk.AutoAfk;
import com.fenvenix.autoafk.api.AutoAfkApi;
import com.fenvenix.autoafk.config.ConfigManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public class CommandHandler {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 access, class_2170.class_5364 environment) {
        dispatcher.register(
                class_2170.method_9247("afk")
                        .requires((src) -> Permissions.check(src, "autoafk.command.afk", 0))
                        .executes(CommandHandler::afk)
                        .then(
                                class_2170.method_9247("reload")
                                        .requires((src) -> Permissions.check(src, "autoafk.command.afk.reload", 2))
                                        .executes(CommandHandler::reload)
                        )
        );
    }

    /**
     * The current state decides the direction. An AFK caller is switched off, and anyone else is
     * switched on.
     */
    public static int afk(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        if (AutoAfkApi.isAfk(ctx.getSource().method_9207())) {
            if (AutoAfkApi.setAfk(ctx.getSource().method_9207(), false)) {
                // Player used /afk while being afk
                ctx.getSource().method_9226(() -> class_2561.method_43471("text.autoafk.command.afk.off"), false);
            } else {
                // The error text is sent when setStatus reports no change.
                ctx.getSource().method_9213(class_2561.method_43471("text.autoafk.command.afk.error"));
            }
        } else {
            // setStatus returns false without marking the player when the block under their feet
            // is air. In that case it only resets their activity time.
            AutoAfkApi.setAfk(ctx.getSource().method_9207(), true);
            ctx.getSource().method_9226(() -> class_2561.method_43471("text.autoafk.command.afk.on"), false);
        }
        // Returns 1 on every path of this command, including the error one.
        return 1;
    }

    public static int reload(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        try {
            // The success message is sent only after load returns without throwing.
            ConfigManager.load();
            ctx.getSource().method_9226(() -> class_2561.method_43471("text.autoafk.command.afk.reload"), false);
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43471("text.autoafk.command.afk.reload.error"));
            AutoAfk.LOGGER.error("An error occurred while loading the config, keeping old values", e);
            // On a failed load the source gets the error text, the exception is logged, and the
            // command returns 0 instead of 1.
            return 0;
        }

        return 1;
    }
}
