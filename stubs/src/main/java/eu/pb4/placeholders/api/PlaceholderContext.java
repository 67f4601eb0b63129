// Stand-in for placeholder-api's PlaceholderContext: for a player, or for the server alone.
package eu.pb4.placeholders.api;

import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public record PlaceholderContext(MinecraftServer server, class_2168 source, class_3222 player) {
    public static PlaceholderContext of(class_3222 player) {
        return new PlaceholderContext(player.field_13995, player.method_5671(), player);
    }

    public static PlaceholderContext of(MinecraftServer server) {
        return new PlaceholderContext(server, server.method_3739(), null);
    }

    public boolean hasEntity() {
        return player != null;
    }
}
