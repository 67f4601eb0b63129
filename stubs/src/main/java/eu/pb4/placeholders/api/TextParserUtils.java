// Stand-in for placeholder-api's TextParserUtils: this stand-in reads no formatting tags, so the
// text comes out as written.
package eu.pb4.placeholders.api;

import net.minecraft.class_2561;

public final class TextParserUtils {
    public static class_2561 formatText(String text) {
        return class_2561.method_43470(text);
    }
}
