// Stand-in for fabric-permissions-api's Permissions: with no permission provider installed, a
// permission falls back to the operator level, as the real one does.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.class_2168;

public final class Permissions {
    public static boolean check(class_2168 source, String permission, int defaultRequiredLevel) {
        return source.method_9259(defaultRequiredLevel);
    }
}
