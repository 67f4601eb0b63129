// Stand-in for Minecraft's EntityPredicates (intermediary class_1301).
package net.minecraft;

import java.util.function.Predicate;

public class class_1301 {
    /** EXCEPT_SPECTATOR */
    public static final Predicate<class_1297> field_6155 = entity -> !entity.method_7325();
}
