// Stand-in for Minecraft's GameJoinS2CPacket (intermediary class_2678): a packet type the project only names
package net.minecraft;

public class class_2678 implements class_2596<Object> {
}
