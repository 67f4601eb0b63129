// Stand-in for Minecraft's ChatMessageC2SPacket (intermediary class_2797).
package net.minecraft;

public record class_2797(String message) implements class_2596<Object> {}
