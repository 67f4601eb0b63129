// Stand-in for Minecraft's PlayerListHeaderS2CPacket (intermediary class_2696): a packet type the project only names
package net.minecraft;

public class class_2696 implements class_2596<Object> {
}
