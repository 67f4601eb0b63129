// Stand-in for Minecraft's EntityVelocityUpdateS2CPacket (intermediary class_2743): a packet type the project only names
package net.minecraft;

public class class_2743 implements class_2596<Object> {
}
