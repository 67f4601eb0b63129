// Stand-in for Minecraft's PlayerListS2CPacket (intermediary class_2703).
package net.minecraft;

import java.util.Collection;
import java.util.List;

/**
 * Only the players are kept; Minecraft's packet also carries list actions and an entry per player.
 */
public record class_2703(List<class_3222> players) implements class_2596<Object> {
    /** entryFromPlayer */
    public static class_2703 method_43886(Collection<class_3222> players) {
        return new class_2703(List.copyOf(players));
    }
}
