/*
 * Feeds the player's actions on the game connection into AfkManager and shields AFK players from
 * interaction. Movement, use-item-on, chat and one player-action type refresh the activity time,
 * which for a tracked player also ends AFK. Leaving the world drops the player's AFK flag and
 * tracking entry. An interact packet whose target is an AFK player resolves to no entity.
 */
package com.fenvenix.autoafk.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.fenvenix.autoafk.api.AutoAfkApi;
import com.fenvenix.autoafk.util.AfkManager;
import com.fenvenix.autoafk.util.datamanagers.DataStorage;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_2797;
import net.minecraft.class_2824;
import net.minecraft.class_2828;
import net.minecraft.class_2846;
import net.minecraft.class_2885;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ServerGamePacketListenerImplMixin {
    @Shadow public class_3222 field_14140;

    /**
     * The cleanup wraps the leave broadcast inside removePlayerFromWorld, so it runs just before
     * that message is sent. original.call then sends the message unchanged.
     */
    @WrapOperation(method = "removePlayerFromWorld", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;broadcastSystemMessage(Lnet/minecraft/network/chat/Component;Z)V"))
    public void remove_on_leave(class_3324 instance, class_2561 component, boolean overlay, Operation<Void> original) {
        DataStorage.afkPlayers.remove(field_14140);
        DataStorage.playerDataMap.remove(field_14140.method_5667());

        original.call(instance, component, overlay);
    }

    @WrapOperation(method = "handleInteract", at =
    @At(value = "INVOKE", target = "Lnet/minecraft/network/protocol/game/ServerboundInteractPacket;getTarget(Lnet/minecraft/server/level/ServerLevel;)Lnet/minecraft/world/entity/Entity;"))
    public class_1297 preventInteraction(class_2824 instance, class_3218 serverLevel, Operation<class_1297> original) {
        // The real target is resolved first. Returning null for an AFK player makes the handler
        // act as if no entity was found, so nobody can interact with a player who is AFK.
        final class_1297 entity = original.call(instance, serverLevel);
        if (entity instanceof class_3222) {
            final class_3222 target = (class_3222) entity;

            if (AutoAfkApi.isAfk(target)) {
                return null;
            }
        }

        return entity;
    }

    @Inject(method = "handleMovePlayer", at = @At("HEAD"))
    private void onPlayerMove(class_2828 packet, CallbackInfo ci) {
        final class_3222 player = field_14140;
        // Each getter takes the player's current value as its fallback. A packet without position
        // data therefore yields the current x, y and z, and one without rotation yields the
        // current yaw and pitch.
        final double x = packet.method_12269(player.method_23317());
        final double y = packet.method_12268(player.method_23318());
        final double z = packet.method_12274(player.method_23321());
        final float yaw = packet.method_12271(player.method_36454());
        final float pitch = packet.method_12270(player.method_36455());

        // Only count as activity when the packet carries a position or rotation
        if (packet.method_36171() || packet.method_36172()) {
            AfkManager.updatePlayerCoords(player, x, y, z, yaw, pitch);
        } else {
            // Packets with neither flag can still replace the stored coords, but they never touch
            // lastActivityTime or the AFK status, so they cannot end AFK.
            AfkManager.updatePlayerCoordsWithoutUpdateActivity(player, x, y, z, yaw, pitch);
        }
    }

    @Inject(method = "handleUseItemOn", at = @At("HEAD"))
    private void onPlayerUseBlock(class_2885 packet, CallbackInfo ci) {
        // For a player who already has a data entry, updatePlayerActivity also calls
        // setStatus(false). Any block use therefore ends AFK and starts the post-AFK
        // invulnerability window.
        AfkManager.updatePlayerActivity(field_14140); // Update player activity
    }

    /**
     * Chat counts as activity even when the player has not moved.
     */
    @Inject(method = "handleChat", at = @At("HEAD"))
    private void onPlayerChat(class_2797 packet, CallbackInfo ci) {
        AfkManager.updatePlayerActivity(field_14140); // Update player activity
    }

    @Inject(method = "handlePlayerAction", at = @At("HEAD"))
    private void onPlayerBreakBlock(class_2846 packet, CallbackInfo ci) {
        // Only this one action type counts, and other player actions leave the activity time as it
        // is.
        if (packet.method_12363() == class_2846.class_2847.field_12968) {
            // Update player activity
            AfkManager.updatePlayerActivity(field_14140);
        }
    }
}
