// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health, suffocation and pushing.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float health = 20;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    /** damage */
    public boolean method_5643(class_1282 source, float amount) {
        health -= amount;
        return true;
    }

    /** tick: living entities push the entities they touch; players are moved by their clients. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31747()) return;
        for (class_1297 entity : world.method_8335(this, method_5829())) method_6087(entity);
    }

    /** baseTick: with the eyes in a solid block the air runs out, then each tick costs 1 health. */
    @Override
    public void method_5670() {
        if (world.method_8320(new class_2338((int) Math.floor(x), (int) Math.floor(y + 1.62), (int) Math.floor(z))).method_26215()) return;
        if (method_5669() > 0) method_5855(method_5669() - 1);
        else method_5643(new class_1282("inWall"), 1);
    }

    /** pushAway */
    protected void method_6087(class_1297 entity) {
        entity.method_5697(this);
    }
}
