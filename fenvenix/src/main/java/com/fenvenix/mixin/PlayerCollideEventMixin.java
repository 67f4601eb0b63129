/*
 * Hooks the start of class_1657's collideWithEntity and fires PlayerCollideEvent with the player
 * and the other entity. It cancels the call when the combined listener result is field_5814.
 */
package com.fenvenix.mixin;

import com.fenvenix.event.PlayerCollideEvent;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerCollideEventMixin {

    @Inject(method = "collideWithEntity", at = @At("HEAD"), cancellable = true)
    public void push(class_1297 entity, CallbackInfo info) {
        // The cast through Object lets the mixin body refer to itself as the class_1657 it is
        // merged into.
        class_1657 player = (class_1657) (Object) this;
        class_1269 result = PlayerCollideEvent.EVENT.invoker().interact(player, entity);

        // A failing listener prevents the collision
        if(result == class_1269.field_5814) {
            // Cancelling at HEAD skips the whole target method body.
            info.cancel();
        }
    }
}
