// Stand-in for Minecraft's EntityStatusS2CPacket (intermediary class_2663): a packet type the project only names
package net.minecraft;

public class class_2663 implements class_2596<Object> {
}
