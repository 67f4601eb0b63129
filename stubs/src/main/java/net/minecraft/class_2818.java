// Stand-in for Minecraft's WorldChunk (intermediary class_2818).
package net.minecraft;

public record class_2818(int x, int z) {
}
