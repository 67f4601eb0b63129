/*
 * Registers a listener on CommandRegistrationCallback.EVENT that builds an "afk" command with a
 * bare form and four subcommands, each taking one argument. The bare form sets the running
 * player's entry in Initializer.PLAYER_MODE, keyed by method_5667. Each subcommand hands its
 * parsed value to the matching configbuilder edit method, which updates an Initializer field and
 * rewrites config.json. A handler sends a styled confirmation only when that edit returns true,
 * and every handler returns 1.
 */
package com.fenvenix.commandsHandler;

import com.fenvenix.Initializer;
import com.fenvenix.configmanager.configbuilder;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;

/**
 * Registers the /afk command tree and the handlers that change AFK settings from chat.
 */
public class Delay {
    /**
     * Only adds a listener, so the tree exists only once the registration event fires after init
     * has run. The argument names given to method_9244 are the keys the handlers pass to getBool
     * and getFloat.
     */
    public static void init() {
        // The bare /afk passes 0 to method_9259, and every subcommand passes 2. Each subcommand
        // takes exactly one argument, and its handler reads it back by the same name.
        CommandRegistrationCallback.EVENT.register(((dispatcher, registryAccess, environment) ->
            dispatcher.register(class_2170.method_9247("afk").requires(source -> source.method_9259(0))
                .executes(context -> gotoAfk(context.getSource(), context))
                .then(class_2170.method_9247("setdelay").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("delay in seconds", FloatArgumentType.floatArg())
                        .executes(commandContext -> changeDelay(commandContext.getSource(), commandContext))

                    )
                )
                .then(class_2170.method_9247("setcollide").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("collide in boolean", BoolArgumentType.bool())
                        .executes(commandContext -> changeCollide(commandContext.getSource(), commandContext))

                    )
                )
                .then(class_2170.method_9247("setmobsaggression").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("aggression in boolean", BoolArgumentType.bool())
                        .executes(commandContext -> changeAgr(commandContext.getSource(), commandContext))

                    )
                )
                .then(class_2170.method_9247("timer").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("afk timer", BoolArgumentType.bool())
                        .executes(commandContext -> changeIsTimer(commandContext.getSource(), commandContext))

                    )
                )
            )
        ));
    }

    /**
     * The source gets a confirmation only when the config write succeeds. The command returns 1
     * either way, so a failed write produces no message.
     */
    private static int changeIsTimer(class_2168 source, CommandContext<class_2168> context) {
        boolean isTimer = BoolArgumentType.getBool(context, "afk timer");
        // editAfkTimer is also what configbuilder.create calls to add a missing "aft-timer" key.
        // It rereads the whole file and writes it back with only that key replaced.
        if (configbuilder.editAfkTimer(isTimer)) {
            // The same hover string is built in all four handlers, so changing it means editing
            // each copy.
            var hoverEvent = new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("New deley"));
            // String concatenation gives "true" or "false". The value is styled on its own and
            // appended after the prefix, so only the value carries the hover event.
            class_2561 timeText = class_2561.method_43470("" + isTimer)
                .method_10862(class_2583.field_24360.method_10982(true).method_27706(class_124.field_1060)
                    .method_10949(hoverEvent));
            class_2561 congText =
                class_2561.method_43470("You have changed the afk timer setting to: ").method_10862(
                        class_2583.field_24360.method_27706(class_124.field_1061))
                    .method_10852(timeText);

            source.method_9226(() -> congText, false);
        }
        return 1;
    }

    /**
     * Every path returns 1, including both early exits, so the result never tells the caller
     * whether the player entered AFK mode.
     */
    @SuppressWarnings("SameReturnValue")
    private static int gotoAfk(class_2168 source, CommandContext<class_2168> context) {
        // The player from method_44023 supplies the PLAYER_MODE key and receives every message
        // below.
        class_1657 player = source.method_44023();
        // A missing key makes get return null, and unboxing that null to boolean throws.
        if (Initializer.PLAYER_MODE.get(player.method_5667())) {
            // This check comes first, so a player already in PLAYER_MODE gets this message even
            // when method_7337 or method_7325 would also be true.
            player.method_7353(
                class_2561.method_43470("You are already in afk mode").method_10862(
                    class_2583.field_24360.method_27706(class_124.field_1061)), true);
            return 1;
        }
        // Either condition ends the command with no message and no change to PLAYER_MODE.
        if (player.method_7337() || player.method_7325()) {
            return 1;
        }
        // Entering AFK only sets the flag. Nothing here resets it to false.
        Initializer.PLAYER_MODE.put(player.method_5667(), true);
        // The confirmation is sent only after the put, so it never appears for a player whose flag
        // was left unchanged.
        player.method_7353(
            class_2561.method_43470("You have entered AFK mode").method_10862(
                class_2583.field_24360.method_27706(class_124.field_1061)), true);
        return 1;
    }

    @SuppressWarnings("unused")
    private static int changeDelay(class_2168 source, CommandContext<class_2168> context) {
        // floatArg() is given no bounds, so zero or negative delays reach editTime unchanged.
        float time = FloatArgumentType.getFloat(context, "delay in seconds");
        // editTime assigns AFK_TIME before its write. A false return can therefore leave the new
        // delay in effect in memory, with no message sent.
        if (configbuilder.editTime(time)) {
            var hoverEvent = new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("New deley"));
            // Float concatenation always shows a decimal part. Typing 30 displays "30.0", and 1.5
            // stays "1.5".
            class_2561 timeText = class_2561.method_43470("" + time)
                .method_10862(class_2583.field_24360.method_10982(true).method_27706(class_124.field_1060)
                    .method_10949(hoverEvent));
            class_2561 congText =
                class_2561.method_43470("You have changed the afk delay setting to: ").method_10862(
                        class_2583.field_24360.method_27706(class_124.field_1061))
                    .method_10852(timeText);

            source.method_9226(() -> congText, false);
        }
        return 1;
    }

    @SuppressWarnings("unused")
    private static int changeCollide(class_2168 source, CommandContext<class_2168> context) {
        boolean collide = BoolArgumentType.getBool(context, "collide in boolean");
        // editCollide sets AFK_COLLIDE before writing, so a failed write still changes the
        // in-memory value while this branch is skipped.
        if (configbuilder.editCollide(collide)) {
            var hoverEvent = new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("New deley"));
            // Concatenating the boolean gives "true" or "false", matching the literal the player
            // typed.
            class_2561 timeText = class_2561.method_43470("" + collide)
                .method_10862(class_2583.field_24360.method_10982(true).method_27706(class_124.field_1060)
                    .method_10949(hoverEvent));
            class_2561 congText =
                class_2561.method_43470("You have changed the afk collide setting to: ").method_10862(
                        class_2583.field_24360.method_27706(class_124.field_1061))
                    .method_10852(timeText);

            source.method_9226(() -> congText, false);
        }
        return 1;
    }


    @SuppressWarnings("unused")
    private static int changeAgr(class_2168 source, CommandContext<class_2168> context) {
        boolean aggression = BoolArgumentType.getBool(context, "aggression in boolean");
        // editAggression sets AFK_AGGRESSION before its write. This message depends only on
        // whether the file write succeeded.
        if (configbuilder.editAggression(aggression)) {
            var hoverEvent = new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("New deley"));
            // Concatenating the boolean gives "true" or "false", and the value alone carries the
            // hover event.
            class_2561 timeText = class_2561.method_43470("" + aggression)
                .method_10862(class_2583.field_24360.method_10982(true).method_27706(class_124.field_1060)
                    .method_10949(hoverEvent));
            class_2561 congText =
                class_2561.method_43470("You have changed the afk mob aggression setting to: ").method_10862(
                        class_2583.field_24360.method_27706(class_124.field_1061))
                    .method_10852(timeText);

            // The message goes to the command source, which may not be a player, unlike gotoAfk,
            // which messages the player directly.
            source.method_9226(() -> congText, false);
        }
        // Returns 1 whether or not editAggression succeeded, as the other setting handlers do.
        return 1;
    }
}
