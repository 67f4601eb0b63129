// Stand-in for placeholder-api's PlaceholderHandler.
package eu.pb4.placeholders.api;

public interface PlaceholderHandler {
    PlaceholderResult onPlaceholderRequest(PlaceholderContext context, String argument);
}
