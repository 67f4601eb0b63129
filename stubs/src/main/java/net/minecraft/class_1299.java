// Stand-in for Minecraft's EntityType (intermediary class_1299).
package net.minecraft;

public record class_1299<T extends class_1297>(String name) {
}
