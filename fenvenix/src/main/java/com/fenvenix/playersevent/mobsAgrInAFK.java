/*
 * Registers a PlayerMobAgrEvent listener that returns class_1269.field_5814 only when
 * Initializer.AFK_AGGRESSION is set and the player's PLAYER_MODE entry is true; every other case
 * returns field_5811.
 */
package com.fenvenix.playersevent;

import com.fenvenix.Initializer;
import com.fenvenix.event.PlayerMobAgrEvent;

import net.minecraft.class_1269;

public class mobsAgrInAFK {
    public  static void init() {
    PlayerMobAgrEvent.EVENT.register((player, mob) -> {
        // When AFK_AGGRESSION is off, PLAYER_MODE is never read.
        if(Initializer.AFK_AGGRESSION){
            if(Initializer.PLAYER_MODE.get(player.method_5667())){
                return class_1269.field_5814;
            }else{
                return class_1269.field_5811;
            }
        }else{
            return class_1269.field_5811;
        }
    });
    }
}
