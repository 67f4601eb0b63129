/*
 * Defines a payload record holding one string, msg, with an ID made from the "autoafk" namespace
 * and "messages" path, and a codec that writes msg and rebuilds the record through its
 * constructor.
 */
package com.fenvenix.net.packet;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class ModC2SPackets {
    public record ClientVersionPayload(String msg) implements class_8710 {
        public static final class_8710.class_9154<ClientVersionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("autoafk", "messages"));
        public static final class_9139<class_9129, ClientVersionPayload> CODEC =
                class_9139.method_56434(class_9135.field_48554, ClientVersionPayload::msg, ClientVersionPayload::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            // Returns the shared static ID, so every instance reports the same one.
            return ID;
        }
    }
}
