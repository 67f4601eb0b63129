// Stand-in for Minecraft's KeepAliveS2CPacket (intermediary class_2670): a packet type the project only names
package net.minecraft;

public class class_2670 implements class_2596<Object> {
}
