/*
 * Registers two text placeholders. autoafk:afk renders the configured AFK label for an AFK player
 * and empty text otherwise. autoafk:online renders the number of online players not marked AFK.
 */
package com.fenvenix.autoafk.util;

import com.fenvenix.autoafk.api.AutoAfkApi;
import com.fenvenix.autoafk.config.ConfigManager;

import eu.pb4.placeholders.api.PlaceholderResult;
import eu.pb4.placeholders.api.Placeholders;
import eu.pb4.placeholders.api.TextParserUtils;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class AfkPlaceHolders {
    public static final class_2960 AFK = class_2960.method_60655("autoafk", "afk");
    public static final class_2960 ONLINE = class_2960.method_60655("autoafk", "online");

    public static void register() {
        Placeholders.register(AFK, (context, argument) -> {
            if (context.player() != null) {
                // The label is parsed from config text on each lookup, so a reloaded
                // placeHolderDisplay shows up without registering again.
                return AutoAfkApi.isAfk(context.player()) ? PlaceholderResult.value(TextParserUtils.formatText(ConfigManager.afkConf().placeHolderDisplay)) : PlaceholderResult.value(class_2561.method_43473());
            }

            // Without a player the result is invalid rather than empty text.
            return PlaceholderResult.invalid("No player!");
        });

        Placeholders.register(ONLINE, (context, argument) -> {
            if (context.hasEntity()) {
                return PlaceholderResult.value(String.valueOf(AutoAfkApi.getActivePlayers(context.source()).size()));
            }

            // With no entity, the count uses the source returned by method_9206(0).
            // getActivePlayers reads only the server from its argument.
            return PlaceholderResult.value(String.valueOf(AutoAfkApi.getActivePlayers(context.source().method_9206(0)).size()));
        });
    }
}
