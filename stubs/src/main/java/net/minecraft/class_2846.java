// Stand-in for Minecraft's PlayerActionC2SPacket (intermediary class_2846).
package net.minecraft;

public record class_2846(class_2846.class_2847 action) implements class_2596<Object> {
    /** getAction */
    public class_2847 method_12363() {
        return action;
    }

    public enum class_2847 {
        /** START_DESTROY_BLOCK */
        field_12968
    }
}
