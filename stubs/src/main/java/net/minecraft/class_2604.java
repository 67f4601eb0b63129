// Stand-in for Minecraft's EntitySpawnS2CPacket (intermediary class_2604).
package net.minecraft;

public record class_2604(class_1297 entity, class_3231 entry) implements class_2596<Object> {}
