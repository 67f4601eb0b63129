// Stand-in for Minecraft's LightingProvider (intermediary class_3568).
package net.minecraft;

public class class_3568 {
}
