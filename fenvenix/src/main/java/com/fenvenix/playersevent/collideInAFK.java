/*
 * Registers a PlayerCollideEvent handler that answers field_5814 when AFK_COLLIDE is on and the
 * player's PLAYER_MODE entry is true, otherwise field_5811.
 */
package com.fenvenix.playersevent;

import com.fenvenix.Initializer;
import com.fenvenix.event.PlayerCollideEvent;

import net.minecraft.class_1269;

public class collideInAFK {
    public static void init() {
        PlayerCollideEvent.EVENT.register((player, target) -> {
            if (Initializer.AFK_COLLIDE && Initializer.PLAYER_MODE.get(player.method_5667())) {
                return class_1269.field_5814;
            } else {
                return class_1269.field_5811;
            }
        });
    }
}
