/*
 * Hooks the start of a mob's setTarget. When the new target is a player, it asks PlayerMobAgrEvent
 * whether to allow the targeting.
 */
package com.fenvenix.mixin;

import com.fenvenix.event.PlayerMobAgrEvent;

import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public class PlayerMobAgrEventMixin {
  @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
  public void setTarget(@Nullable class_1309 entity, CallbackInfo info) {
    // A null target, and any target failing method_31747, skips the event and goes straight to the
    // original setTarget.
    if (entity != null && entity.method_31747()) {
      class_1657 player = (class_1657) entity;
      class_1308 mob = ((class_1308) (Object) this);

      class_1269 result = PlayerMobAgrEvent.EVENT.invoker().interact(player, mob);
      if (result == class_1269.field_5814) {
        // On field_5814, if method_5968 already returns this player, method_5980(null) runs first.
        // The setTarget call is then cancelled either way, so the new target is never applied.
        if (mob.method_5968() == entity) mob.method_5980(null);
        info.cancel();
      }
    }
  }
}
