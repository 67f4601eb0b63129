// Stand-in for Minecraft's PacketCallbacks (intermediary class_7648).
package net.minecraft;

public interface class_7648 {
}
