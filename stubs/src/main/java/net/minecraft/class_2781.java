// Stand-in for Minecraft's ScoreboardObjectiveUpdateS2CPacket (intermediary class_2781): a packet type the project only names
package net.minecraft;

public class class_2781 implements class_2596<Object> {
}
