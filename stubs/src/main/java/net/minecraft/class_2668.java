// Stand-in for Minecraft's GameStateChangeS2CPacket (intermediary class_2668): a packet type the project only names
package net.minecraft;

public class class_2668 implements class_2596<Object> {
}
