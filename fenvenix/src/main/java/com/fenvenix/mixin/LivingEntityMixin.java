/*
 * Changes collision for living entities: a push from an entity that passes method_31747 is
 * cancelled, and both collision-test methods are replaced.
 */
package com.fenvenix.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {
  protected LivingEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
    super(entityType, world);
  }

  @Inject(method = "pushAway", at = @At("HEAD"), cancellable = true)
  protected void pushAway(class_1297 entity, CallbackInfo ci) {
    // method_31747 is the same test PlayerMobAgrEventMixin uses before casting to class_1657. When
    // it holds, the original pushAway body is skipped.
    if (entity.method_31747()) ci.cancel();
  }

  @Unique
  @Override
  public boolean method_30949(class_1297 other) {
    if (other instanceof class_1309) {
      // This class's method_30948 returns false, so this branch gives false unless a subclass
      // overrides it.
      return this.method_30948() && other.method_30948();
    } else {
      // For any other kind of entity, the result depends on the other entity's method_30948 and on
      // method_5794 checked against this one.
      return other.method_30948() && !this.method_5794(other);
    }
  }
  @Unique
  @Override
  public boolean method_30948() {
    return false;
  }
}
