// Stand-in for Minecraft's EntityTrackerEntry (intermediary class_3231).
package net.minecraft;

import java.util.function.Consumer;

public record class_3231(class_3218 world, class_1297 entity, int tickInterval, boolean alwaysUpdateVelocity, Consumer<class_2596<?>> receiver) {
}
