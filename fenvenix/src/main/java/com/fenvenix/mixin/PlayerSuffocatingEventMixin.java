/*
 * Hooks the start of baseTick for class_1309 instances and passes the entity to
 * PlayerSuffocatingEvent. On a field_5814 result it calls method_5855 with method_5748's value and
 * cancels the tick.
 */
package com.fenvenix.mixin;

import com.fenvenix.event.PlayerSuffocatingEvent;

import net.minecraft.class_1269;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class PlayerSuffocatingEventMixin {

    @Inject(method = "baseTick", at = @At("HEAD"), cancellable = true)
    public void onBaseTick(CallbackInfo info) {
        class_1309 entity = (class_1309) (Object) this;

        if (entity != null) {
            // Raised for every class_1309 whose baseTick runs, whatever its subtype, so listeners
            // also receive entities that are not players.
            class_1269 result = PlayerSuffocatingEvent.EVENT.invoker().interact(entity);

            // Any other result, field_5811 included, lets baseTick run unchanged.
            if(result == class_1269.field_5814) {

                // Refill the air supply and skip the rest of the base tick
                entity.method_5855(entity.method_5748());

                info.cancel();
            }
        }
    }
}
