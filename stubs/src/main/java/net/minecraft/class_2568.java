// Stand-in for Minecraft's HoverEvent (intermediary class_2568).
package net.minecraft;

public record class_2568(class_2568.class_5247 action, Object value) {
    public static final class class_5247 {
        /** SHOW_TEXT */
        public static final class_5247 field_24342 = new class_5247();
    }
}
