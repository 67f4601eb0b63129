/*
 * Tracks idle time on the play network handler. Each tick it flags the player as AFK in
 * Initializer.PLAYER_MODE once the time since method_14219 exceeds the limit derived from
 * Initializer.AFK_TIME. Each movement packet that really changes position or look calls
 * method_14234, and PlayerOnMoveMixin hooks that call to clear the flag. Players passing
 * method_7337 or method_7325 are skipped by both paths.
 */
package com.fenvenix.mixin;

import com.fenvenix.Initializer;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2828;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class PlayerMoveMixin {
  @Shadow public class_3222 field_14140;

  @Inject(method = "tick", at = @At("HEAD"))
  private void updateAfkStatus(CallbackInfo ci) {
    // While Initializer.AFK_TIMER is false, no player is ever flagged here.
    if (!Initializer.AFK_TIMER) return;

    // Players already flagged return early, so the notice is sent once per idle spell and not on
    // every tick.
    if (field_14140.method_7337() || field_14140.method_7325()
        || Initializer.PLAYER_MODE.get(field_14140.method_5667())
    ) return;

    long afkDuration = class_156.method_658() - field_14140.method_14219(); // now time - last actions time

    // AFK_TIME is multiplied by 1000 before the comparison. With AFK_TIME 300 the limit is 300000
    // in afkDuration's units, and an afkDuration of exactly 300000 does not yet count.
    if (afkDuration > Initializer.AFK_TIME * 1000.0F) {
      Initializer.PLAYER_MODE.put(field_14140.method_5667(), true);

      field_14140.method_7353(
        class_2561.method_43470("You have entered AFK mode")
          .method_10862(class_2583.field_24360.method_27706(class_124.field_1061))
          // Making Style instance
        , true
      );
    }
  }

  @Inject(method = "onPlayerMove", at = @At("HEAD"))
  private void checkPlayerLook(class_2828 packet, CallbackInfo ci) {
    if (field_14140.method_7337() || field_14140.method_7325()) return; // creative / spectator

    if (packet.method_36171() || packet.method_36172()) { // packet changes position or look
      // Look and position are read from the player before the packet is applied, and each packet
      // getter below receives the current value as its fallback. A field the packet does not carry
      // therefore compares equal and does not count as activity.
      float yaw = field_14140.method_36454();
      float pitch = field_14140.method_36455();

      class_243 pos = field_14140.method_19538();
      double x = pos.field_1352;
      double y = pos.field_1351;
      double z = pos.field_1350;

      // The comparison is exact, so any change at all, even a tiny rotation, resets the idle
      // clock, while a packet repeating the same values does not.
      if (
        pitch != packet.method_12270(pitch) ||
        yaw != packet.method_12271(yaw) ||
        x != packet.method_12269(x) ||
        y != packet.method_12268(y) ||
        z != packet.method_12274(z)
      ) field_14140.method_14234(); // updateLastActionTime
    }
  }
}
