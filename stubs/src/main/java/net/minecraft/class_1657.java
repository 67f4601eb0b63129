// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): game mode, messages, and the
// collisions with the entities it touches.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public final String name;
    /** survival, creative or spectator */
    public String gameMode = "survival";

    protected class_1657(class_1937 world, String name) {
        super(new class_1299<>("player"), world);
        this.name = name;
    }

    @Override
    public boolean method_31747() {
        return true;
    }

    /** isCreative */
    public boolean method_7337() {
        return gameMode.equals("creative");
    }

    @Override
    public boolean method_7325() {
        return gameMode.equals("spectator");
    }

    /** sendMessage, to the chat or to the action bar */
    public abstract void method_7353(class_2561 message, boolean overlay);

    @Override
    public void method_5773() {
        super.method_5773();
        for (class_1297 entity : world.method_8335(this, method_5829())) method_7341(entity);
    }

    /** collideWithEntity */
    private void method_7341(class_1297 entity) {
        entity.method_5694(this);
    }

    @Override
    public String getName() {
        return name;
    }
}
