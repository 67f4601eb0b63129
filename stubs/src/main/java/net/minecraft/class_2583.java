// Stand-in for Minecraft's Style (intermediary class_2583).
package net.minecraft;

public record class_2583(class_124 color, boolean bold, boolean underlined, class_2568 hoverEvent) {
    public static final class_2583 field_24360 = new class_2583(null, false, false, null);

    /** withBold */
    public class_2583 method_10982(Boolean value) {
        // Here and in withUnderline a null argument throws on unboxing, while Minecraft's Style
        // takes null to leave the property unset.
        return new class_2583(color, value, underlined, hoverEvent);
    }

    /** withFormatting */
    public class_2583 method_27706(class_124 value) {
        return method_10977(value);
    }

    /** withColor */
    public class_2583 method_10977(class_124 value) {
        return new class_2583(value, bold, underlined, hoverEvent);
    }

    /** withUnderline */
    public class_2583 method_30938(Boolean value) {
        return new class_2583(color, bold, value, hoverEvent);
    }

    /** withHoverEvent */
    public class_2583 method_10949(class_2568 value) {
        return new class_2583(color, bold, underlined, value);
    }
}
