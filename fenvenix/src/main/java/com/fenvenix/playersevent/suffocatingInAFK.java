package com.fenvenix.playersevent;

import com.fenvenix.Initializer;
import com.fenvenix.event.PlayerSuffocatingEvent;

import net.minecraft.class_1269;

public class suffocatingInAFK {
    public static void init() {
        PlayerSuffocatingEvent.EVENT.register((entity) -> {
            // Every living entity comes here; only players have a mode, so no entry means not in AFK.
            if (Initializer.AFK_SUFFOCATING && Boolean.TRUE.equals(Initializer.PLAYER_MODE.get(entity.method_5667()))) {
                return class_1269.field_5814;
            } else {
                return class_1269.field_5811;
            }
        });
    }
}
