/*
 * Filters the packets sent to players marked AFK. A hook at the start of the send method lets
 * listed packet types through and cancels every other packet. Listeners that are not class_3244,
 * and players not in the AFK set, pass through untouched. The AFK set is read through
 * AutoAfkApi.isAfk, so a change made by AfkManager applies from the next send onward.
 */
package com.fenvenix.autoafk.mixin;

import com.fenvenix.autoafk.api.AutoAfkApi;

import net.minecraft.class_2596;
import net.minecraft.class_2604;
import net.minecraft.class_2661;
import net.minecraft.class_2663;
import net.minecraft.class_2668;
import net.minecraft.class_2670;
import net.minecraft.class_2672;
import net.minecraft.class_2676;
import net.minecraft.class_2678;
import net.minecraft.class_2692;
import net.minecraft.class_2696;
import net.minecraft.class_2703;
import net.minecraft.class_2708;
import net.minecraft.class_2735;
import net.minecraft.class_2743;
import net.minecraft.class_2781;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5894;
import net.minecraft.class_7438;
import net.minecraft.class_7648;
import net.minecraft.class_7828;
import net.minecraft.class_8609;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8609.class)
public abstract class ServerCommonPacketListenerImplMixin {

    @Shadow @Final protected MinecraftServer field_45012;

    @Shadow public abstract void method_14364(class_2596<?> packet);

    /**
     * The hook is injected at HEAD with cancellable = true. ci.cancel() stops the original send
     * body from running, and a plain return lets it run unchanged.
     */
    @Inject(method = "send(Lnet/minecraft/network/protocol/Packet;Lnet/minecraft/network/PacketSendListener;)V", at = @At("HEAD"), cancellable = true)
    private void onSendPacket(class_2596<?> packet, class_7648 packetSendListener, CallbackInfo ci) {
        // Only class_3244 handlers carry a player to check, so other listener kinds are never
        // filtered.
        if ((Object) this instanceof class_3244 handler) {
            class_3222 player = handler.field_14140;
            // setStatus(false) removes the player from the AFK set before reSyncPlayer runs, so
            // the chunk, teleport and entity packets it sends are not cancelled here.
            if (AutoAfkApi.isAfk(player)) {
                // Allow the packets the client still needs while AFK
                if (
                        packet instanceof class_2670 ||
                                packet instanceof class_2661 ||
                                packet instanceof class_2678 ||
                                packet instanceof class_5894 ||
                                packet instanceof class_2696 ||
                                packet instanceof class_2703 ||
                                packet instanceof class_2781 ||
                                packet instanceof class_2668
                ) {
                    return;
                }

                // Each allow group ends in a plain return. A match in any of the three groups has
                // the same effect, so the order of the groups does not change the outcome.
                if (
                        packet instanceof class_2672 ||
                                packet instanceof class_2676 ||
                                packet instanceof class_2663 ||
                                packet instanceof class_2604 ||
                                packet instanceof class_7438 ||
                                packet instanceof class_7828 ||
                                packet instanceof class_2743
                ) {
                    return;
                }

                if (
                        packet instanceof class_2708 ||
                                packet instanceof class_2735 ||
                                packet instanceof class_2692
                ) {
                    return;
                }
                // Cancel the rest
                ci.cancel();
            }
        }
    }
}
