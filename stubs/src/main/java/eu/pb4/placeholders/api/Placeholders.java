// Stand-in for placeholder-api's Placeholders: registered handlers, and %namespace:path% resolved
// in a text.
package eu.pb4.placeholders.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class Placeholders {
    private static final Map<class_2960, PlaceholderHandler> HANDLERS = new ConcurrentHashMap<>();
    private static final Pattern PLACEHOLDER = Pattern.compile("%([a-z0-9_.-]+):([a-z0-9_/.-]+)(?: ([^%]*))?%");

    public static void register(class_2960 id, PlaceholderHandler handler) {
        HANDLERS.put(id, handler);
    }

    /** A placeholder that is unknown or answers invalid stays as written. */
    public static class_2561 parseText(class_2561 text, PlaceholderContext context) {
        // Reading the plain string drops the styling that placeholder-api keeps when it parses a
        // text.
        String input = text.getString();
        class_2561 out = class_2561.method_43473();
        Matcher matcher = PLACEHOLDER.matcher(input);
        int end = 0;
        while (matcher.find()) {
            out.method_10852(class_2561.method_43470(input.substring(end, matcher.start())));
            PlaceholderHandler handler = HANDLERS.get(class_2960.method_60655(matcher.group(1), matcher.group(2)));
            PlaceholderResult result = handler == null ? PlaceholderResult.invalid("Unknown") : handler.onPlaceholderRequest(context, matcher.group(3));
            out.method_10852(result.isValid() ? result.text() : class_2561.method_43470(matcher.group()));
            end = matcher.end();
        }
        return out.method_10852(class_2561.method_43470(input.substring(end)));
    }
}
