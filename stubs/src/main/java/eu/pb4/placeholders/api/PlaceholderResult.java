// Stand-in for placeholder-api's PlaceholderResult.
package eu.pb4.placeholders.api;

import net.minecraft.class_2561;

public final class PlaceholderResult {
    private final class_2561 text;

    private PlaceholderResult(class_2561 text) {
        this.text = text;
    }

    public static PlaceholderResult value(class_2561 text) {
        return new PlaceholderResult(text);
    }

    public static PlaceholderResult value(String text) {
        return new PlaceholderResult(class_2561.method_43470(text));
    }

    public static PlaceholderResult invalid(String reason) {
        // The reason is dropped; placeholder-api keeps it in the result.
        return new PlaceholderResult(null);
    }

    public boolean isValid() {
        return text != null;
    }

    public class_2561 text() {
        return text;
    }
}
