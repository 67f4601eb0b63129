// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the one local client, which
// plays a player of the stand-in server and shows one screen at a time.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** The player this client plays; null while no client with the mod is connected. */
    public volatile class_3222 player;
    public class_437 currentScreen;

    /** getInstance */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** setScreen: the screen is laid out at 854 x 480 and one frame of it is drawn. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen == null) return;
        screen.init(854, 480);
        screen.method_25394(new class_332(), 0, 0, 0);
    }
}
