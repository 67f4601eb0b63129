// Stand-in for Minecraft's WorldBorderInitializeS2CPacket (intermediary class_2692): a packet type the project only names
package net.minecraft;

public class class_2692 implements class_2596<Object> {
}
