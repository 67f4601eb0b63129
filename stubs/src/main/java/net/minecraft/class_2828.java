// Stand-in for Minecraft's PlayerMoveC2SPacket (intermediary class_2828): a position, a look, or both.
package net.minecraft;

public class class_2828 implements class_2596<Object> {
    private final double x, y, z;
    private final float yaw, pitch;
    private final boolean changePosition, changeLook;

    /**
     * Minecraft's packet also records an on-ground flag and is built through subclasses; this stub
     * has neither.
     */
    public class_2828(double x, double y, double z, float yaw, float pitch, boolean changePosition, boolean changeLook) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.changePosition = changePosition;
        this.changeLook = changeLook;
    }

    public double method_12269(double current) {
        return changePosition ? x : current;
    }

    public double method_12268(double current) {
        return changePosition ? y : current;
    }

    public double method_12274(double current) {
        return changePosition ? z : current;
    }

    public float method_12271(float current) {
        return changeLook ? yaw : current;
    }

    public float method_12270(float current) {
        return changeLook ? pitch : current;
    }

    /** changesPosition */
    public boolean method_36171() {
        return changePosition;
    }

    /** changesLook */
    public boolean method_36172() {
        return changeLook;
    }
}
