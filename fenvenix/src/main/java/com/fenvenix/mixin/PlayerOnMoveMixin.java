/*
 * Clears a player's AFK flag and tells them so in the action bar each time the server player's
 * updateLastActionTime finishes.
 */
package com.fenvenix.mixin;

import com.fenvenix.Initializer;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class PlayerOnMoveMixin {
  @Inject(method = "updateLastActionTime", at = @At("TAIL"))
  private void onActionTimeUpdate(CallbackInfo ci) {
    class_3222 player = ((class_3222) (Object) this);

    // Players passing method_7337 or method_7325 are skipped here as well, matching the checks in
    // PlayerMoveMixin.
    if (player.method_7337() || player.method_7325()) return;

    // Only a true flag leads to the reset and the message, so activity by a player who is not AFK
    // changes nothing and sends no text.
    if (Initializer.PLAYER_MODE.get(player.method_5667())) {
      Initializer.PLAYER_MODE.put(player.method_5667(), false);

      player.method_7353(
          class_2561.method_43470("You are out of AFK mode")
              .method_10862(
                class_2583.field_24360.method_27706(class_124.field_1060)
              )
        , true
      );
    }
  }
}
