package com.fenvenix.net;

import com.fenvenix.Initializer;
import com.fenvenix.event.PreventEvents;
import com.fenvenix.net.packet.ModC2SPackets;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ServerNet {
  private static final int[] pingThresholds = {50, 100, 150, 200, 250, 300, 350};
  private static final int[] delayTimes = {3000, 4000, 5000, 6000, 7000, 8000, 9000, 10000};

  /**
   * Each 50 of ping moves one step along delayTimes, capped at pingThresholds.length, which is 7
   * and the last of eight entries. For example, ping 120 gives index 2 and 5000, and ping 900
   * gives index 7 and 10000. Only the length of pingThresholds is read.
   */
  // Higher ping gives the client more time to answer the version request
  private static int calculateDelay(int ping) {
    int index = Math.min(ping / 50, pingThresholds.length);
    return delayTimes[index];
  }

  public static final String REQUIRED_VERSION = "2.2.0";
  private static final String MOD_URL = "https://modrinth.com/mod/auto-afk";
  private static final class_2561 MOD_NAME_AND_VER = class_2561.method_43470("Auto AFK")
    .method_27694(style -> style.method_10977(class_124.field_1065).method_10982(true))
    .method_10852(class_2561.method_43470(" v" + REQUIRED_VERSION))
    .method_10852(class_2561.method_43470("\n" + MOD_URL).method_27694(style2 -> style2.method_10977(class_124.field_1078).method_30938(true)));

  /**
   * Keyed by player object. An entry means the version reply is still awaited.
   */
  private static final Map<class_3222, Timer> pendingPlayers = new HashMap<>();

  public static void registerReceivers() {
    ServerPlayNetworking.registerGlobalReceiver( // Receive data struct from client
      ModC2SPackets.ClientVersionPayload.ID, (payload, context) -> {
        String clientVersion = payload.msg();
        class_3222 player = context.player();

        if (clientVersion.equals("is_CAKE")) {
          if (Initializer.The_cake) {
            ServerPlayNetworking.send(player, new ModC2SPackets.ClientVersionPayload("CAKE"));
          }
        } else if (!REQUIRED_VERSION.equals(clientVersion)) { // Checks the client's version
          // Exact string match, so any other value takes this branch.
          // do if version not the same:
          PreventEvents.playerNotLogedIn.remove(player);
          player.field_13987.method_52396( // networkHandler
            class_2561.method_43470("Incompatible mod version.\nYour version: v" + clientVersion + "\nRequired: \n").method_10852(MOD_NAME_AND_VER)
          );
        } else {
          // Removing the player from pendingPlayers turns the scheduled timer task into a no-op.
          PreventEvents.playerNotLogedIn.remove(player);
          pendingPlayers.remove(player);
        }
      }
    );

    ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> { // On player join to world
      class_3222 player = handler.field_14140;
      // The request goes out before the timer is scheduled. The reply is handled by the receiver
      // registered above.
      requestVersionInfo(player); // Ask the client for its mod version

      // Prevent move and other actions
      PreventEvents.playerNotLogedIn.add(player);
      // Preparing a task to be executed after some time if no data is received from the client
      Timer timer = new Timer();
      // Adding a player to the waiting list
      pendingPlayers.put(player, timer);
      // The address is probed on the timer's thread, so the server thread does not wait for it.
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          // If the address is unreachable within 2000 ms or the lookup throws, ping stays 0 and the
          // delay is the shortest, 3000.
          int ping = 0;
          int deley = 5000;
          try {
            var address = InetAddress.getByName(player.method_14209());

            long startTime = System.currentTimeMillis();
            if (address.isReachable(2000)) {
              long finishTime = System.currentTimeMillis();
              // Measured as the time isReachable took, in currentTimeMillis milliseconds.
              ping = (int) (finishTime - startTime);
            }

          } catch (Exception e){ Initializer.LOGGER.error("Failed to get player ping: "+ e); }

          deley = calculateDelay(ping);
          // Kick the player if no matching version reply arrives before the delay expires
          // Acts only if no matching reply arrived before the delay ran out. The check and the kick
          // run on the server thread, which alone touches pendingPlayers; then the timer's thread ends.
          timer.schedule(new TimerTask() {
            @Override
            public void run() {
              server.execute(() -> {
                if (pendingPlayers.containsKey(player)) {
                  PreventEvents.playerNotLogedIn.remove(player);
                  player.field_13987.method_52396( // networkHandler
                    class_2561.method_43470("This server requires the mod to be installed.\n").method_10852(MOD_NAME_AND_VER)
                  );

                  pendingPlayers.remove(player);
                }
              });
              timer.cancel();
            }
          }, deley);
        }
      }, 0);
    });
  }

  /**
   * Uses the same payload type the client replies with, carrying the fixed text "ver".
   */
  private static void requestVersionInfo(class_3222 player) {
    ServerPlayNetworking.send(player, new ModC2SPackets.ClientVersionPayload("ver"));
  }
}
