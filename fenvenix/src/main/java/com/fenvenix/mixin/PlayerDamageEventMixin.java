/*
 * Raises PlayerDamageEvent at the start of the server player's damage method and cancels that call
 * when the listeners return field_5814.
 */
package com.fenvenix.mixin;

import com.fenvenix.event.PlayerDamageEvent;

import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public class PlayerDamageEventMixin {
  @Inject(at = @At("HEAD"), method = "damage", cancellable = true)
  private void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> info) {
    class_3222 player = ((class_3222) (Object) this);

    class_1269 result = PlayerDamageEvent.EVENT.invoker().interact(player, amount, source);

    // Any other result, including field_5811, lets the original damage code run with the same
    // source and amount.
    if (result == class_1269.field_5814) {
      info.cancel();
    }
  }
}
