// Stand-in for Minecraft's EntitiesDestroyS2CPacket (intermediary class_2716).
package net.minecraft;

public record class_2716(int... entityIds) implements class_2596<Object> {}
