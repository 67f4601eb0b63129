// Stand-in for Minecraft's ServerWorld (intermediary class_3218).
package net.minecraft;

public class class_3218 extends class_1937 {
    private final class_3568 light = new class_3568();

    /** getChunk */
    public class_2818 method_8497(int x, int z) {
        return new class_2818(x, z);
    }

    /** getLightingProvider */
    public class_3568 method_22336() {
        return light;
    }
}
