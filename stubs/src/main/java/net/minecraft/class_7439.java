// Stand-in for Minecraft's GameMessageS2CPacket (intermediary class_7439).
package net.minecraft;

public record class_7439(class_2561 content, boolean overlay) implements class_2596<Object> {}
