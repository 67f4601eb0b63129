// Stand-in for Minecraft's PlayerInteractBlockC2SPacket (intermediary class_2885): a packet type the project only names
package net.minecraft;

public class class_2885 implements class_2596<Object> {
}
