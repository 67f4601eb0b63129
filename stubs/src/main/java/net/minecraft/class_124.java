// Stand-in for Minecraft's Formatting (intermediary class_124): the colours the project uses.
package net.minecraft;

public enum class_124 {
    field_1060,
    field_1061,
    field_1065,
    field_1078
}
