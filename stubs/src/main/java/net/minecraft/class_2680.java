// Stand-in for Minecraft's BlockState (intermediary class_2680): air or a solid block.
package net.minecraft;

public record class_2680(boolean air) {
    public static final class_2680 AIR = new class_2680(true);
    public static final class_2680 SOLID = new class_2680(false);

    /** isAir */
    public boolean method_26215() {
        return air;
    }
}
