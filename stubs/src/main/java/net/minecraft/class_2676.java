// Stand-in for Minecraft's LightUpdateS2CPacket (intermediary class_2676): a packet type the project only names
package net.minecraft;

public class class_2676 implements class_2596<Object> {
}
