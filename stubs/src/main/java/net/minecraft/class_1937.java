// Stand-in for Minecraft's World (intermediary class_1937): solid ground below y = 64, air above,
// and the entities in it.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_1937 {
    public static final int GROUND = 64;
    public final List<class_1297> entities = new CopyOnWriteArrayList<>();

    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) {
        return pos.y() < GROUND ? class_2680.SOLID : class_2680.AIR;
    }

    /** getOtherEntities */
    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return entities.stream().filter(e -> e != except && e.method_5829().intersects(box)).toList();
    }

    public void tick() {
        entities.forEach(class_1297::method_5773);
    }
}
