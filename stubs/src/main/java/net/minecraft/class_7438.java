// Stand-in for Minecraft's ProfilelessChatMessageS2CPacket (intermediary class_7438): a packet type the project only names
package net.minecraft;

public class class_7438 implements class_2596<Object> {
}
