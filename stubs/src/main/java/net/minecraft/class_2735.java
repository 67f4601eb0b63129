// Stand-in for Minecraft's UpdateSelectedSlotS2CPacket (intermediary class_2735): a packet type the project only names
package net.minecraft;

public class class_2735 implements class_2596<Object> {
}
