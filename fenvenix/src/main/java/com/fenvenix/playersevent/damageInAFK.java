/*
 * Registers a PlayerDamageEvent listener whose result depends only on the player's entry in
 * Initializer.PLAYER_MODE; amount and source are ignored.
 */
package com.fenvenix.playersevent;

import com.fenvenix.Initializer;
import com.fenvenix.event.PlayerDamageEvent;

import net.minecraft.class_1269;

public class damageInAFK {

    public static void init(){
        PlayerDamageEvent.EVENT.register((player, amount, source) -> {
            //TODO : Добавить конфиг(регулируемый урон)
            if (Initializer.PLAYER_MODE.get(player.method_5667())) {
                return class_1269.field_5814;
            }else{
                return class_1269.field_5811;
            }
        });
    }
}
