// Stand-in for Minecraft's PlayerPositionLookS2CPacket (intermediary class_2708).
package net.minecraft;

import java.util.Set;

public record class_2708(double x, double y, double z, float yaw, float pitch, Set<?> flags, int teleportId) implements class_2596<Object> {}
