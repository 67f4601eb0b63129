// Stand-in for Minecraft's PlayerInteractEntityC2SPacket (intermediary class_2824).
package net.minecraft;

public record class_2824(class_1297 target) implements class_2596<Object> {
    /** getEntity: null once the target has left the world */
    public class_1297 method_12248(class_3218 world) {
        return world.entities.contains(target) ? target : null;
    }
}
