// Stand-in server console, the host's part of the example: starts the stand-in server with the mod
// on the class path, connects one player and turns typed lines into what the game would do.
package net.minecraft.server;

import eu.pb4.placeholders.api.PlaceholderContext;
import eu.pb4.placeholders.api.Placeholders;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2661;
import net.minecraft.class_2797;
import net.minecraft.class_2824;
import net.minecraft.class_2828;
import net.minecraft.class_2846;
import net.minecraft.class_2885;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5894;
import net.minecraft.class_7439;

public class Console {
    private static final String HELP = """
            /<command>            run a command as the player; server <command> from the console
            wait <seconds>        let the server run; tick <n> for n ticks
            move <x> <y> <z>      look <yaw> <pitch>
            hit [amount]          target (a zombie targets the player)
            click                 Steve right-clicks the player
            chat <message>        use (an item on a block)   break (start breaking a block)
            gamemode <survival|creative|spectator>
            placeholders <text>   resolve %...% for the player
            status                press <n> (a button of the open screen)
            leave""";
    private static String last;
    private static int repeats;

    private static class_1308 zombie;
    private static class_3222 steve;

    public static void main(String[] args) throws Exception {
        boolean clientMod = !List.of(args).contains("--no-client-mod");
        FabricLoader.getInstance().launch();
        MinecraftServer server = new MinecraftServer();
        server.start();
        new Thread(server::run, "Server thread").start();
        class_3222[] joined = new class_3222[1];
        onServer(server, () -> {
            joined[0] = server.method_3760().connect("Player", 4, printer("Player"));
            if (clientMod) class_310.method_1551().player = joined[0];
            joined[0].field_13987.method_12063(new class_2828(0, class_1937.GROUND, 0, 0, 0, true, true));
        });
        class_3222 player = joined[0];
        System.out.println("Player joined " + (clientMod ? "with" : "without") + " the client mod; type help for the words.");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String typed = line.trim();
            String[] word = typed.split("\\s+", 2);
            String rest = word.length > 1 ? word[1] : "";
            try {
                switch (word[0]) {
                    case "" -> { }
                    case "help" -> System.out.println(HELP);
                    case "wait" -> Thread.sleep((long) (Double.parseDouble(rest) * 1000));
                    // Waits 50 ms per tick, the length of a tick at Minecraft's normal 20 ticks a
                    // second, rather than counting ticks the server ran.
                    case "tick" -> Thread.sleep(Long.parseLong(rest) * 50);
                    case "press" -> class_310.method_1551().currentScreen.buttons.get(Integer.parseInt(rest) - 1).onPress();
                    default -> onServer(server, () -> act(server, player, typed, word[0], rest));
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
            if (typed.equals("leave")) break;
        }
        print(null);
        System.exit(0);
    }

    private static void act(MinecraftServer server, class_3222 player, String typed, String word, String rest) {
        String[] n = rest.split("\\s+");
        if (typed.startsWith("/")) {
            server.commandManager.execute(player.method_5671(), typed);
            return;
        }
        switch (word) {
            case "server" -> server.commandManager.execute(server.method_3739(), rest);
            case "move" -> player.field_13987.method_12063(new class_2828(Double.parseDouble(n[0]), Double.parseDouble(n[1]), Double.parseDouble(n[2]), 0, 0, true, false));
            case "look" -> player.field_13987.method_12063(new class_2828(0, 0, 0, Float.parseFloat(n[0]), Float.parseFloat(n[1]), false, true));
            case "hit" -> {
                player.method_5643(new class_1282("generic"), rest.isEmpty() ? 1 : Float.parseFloat(rest));
                print("Player health: " + player.health);
            }
            case "target" -> {
                if (zombie == null) {
                    zombie = new class_1308(new class_1299<>("zombie"), server.world);
                    zombie.method_5859(player.x + 0.5, player.y, player.z);
                    server.world.entities.add(zombie);
                }
                zombie.method_5980(player);
                print("zombie target: " + (zombie.method_5968() == null ? "none" : zombie.method_5968().getName()));
            }
            case "click" -> {
                if (steve == null) steve = server.method_3760().connect("Steve", 0, printer("Steve"));
                steve.field_13987.method_12123(new class_2824(player));
            }
            case "chat" -> player.field_13987.method_12048(new class_2797(rest));
            case "use" -> player.field_13987.method_12046(new class_2885());
            case "break" -> player.field_13987.method_12066(new class_2846(class_2846.class_2847.field_12968));
            case "gamemode" -> player.gameMode = rest;
            case "placeholders" -> print(Placeholders.parseText(class_2561.method_43470(rest), PlaceholderContext.of(player)).getString());
            case "status" -> print(String.format("Player at %.1f %.1f %.1f, health %.1f, air %d, %s", player.x, player.y, player.z, player.health, player.method_5669(), player.gameMode)
                    + (zombie == null ? "" : String.format("; zombie velocity %.2f %.2f", zombie.velocityX, zombie.velocityZ)));
            case "leave" -> player.field_13987.method_52414();
            default -> System.out.println("Unknown word; type help");
        }
    }

    /** Runs the action on the server thread and waits for it. */
    private static void onServer(MinecraftServer server, Runnable action) throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        server.execute(() -> {
            try {
                action.run();
                done.complete(null);
            } catch (RuntimeException e) {
                done.completeExceptionally(e);
            }
        });
        try {
            done.get();
        } catch (ExecutionException e) {
            System.out.println("Error: " + e.getCause());
        }
    }

    private static Consumer<class_2596<?>> printer(String name) {
        return packet -> {
            String shown = "packet " + packet.getClass().getSimpleName();
            if (packet instanceof class_7439 message) shown = (message.overlay() ? "action bar: " : "chat: ") + message.content().getString();
            if (packet instanceof class_5894 overlay) shown = "action bar: " + overlay.text().getString();
            if (packet instanceof class_2661 disconnect) shown = "kicked: " + disconnect.reason().getString();
            print("[" + name + "] " + shown);
        };
    }

    /** Prints a line; the same line again is counted, not printed. */
    private static synchronized void print(String line) {
        if (line != null && line.equals(last)) {
            repeats++;
            return;
        }
        if (repeats > 0) System.out.println("  (" + repeats + " more of the same)");
        repeats = 0;
        last = line;
        if (line != null) System.out.println(line);
    }
}
