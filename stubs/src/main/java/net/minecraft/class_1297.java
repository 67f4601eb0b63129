// Stand-in for Minecraft's Entity (intermediary class_1297): position, look, velocity, air, and
// the per-tick work that the project's mixins hook.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId;
    private final int id = ++nextId;
    protected UUID uuid = UUID.randomUUID();
    public final class_1299<?> type;
    public final class_1937 world;
    public double x, y = class_1937.GROUND, z;
    public float yaw, pitch;
    public double velocityX, velocityY, velocityZ;
    /** velocityModified */
    public boolean field_6037;
    private int air = 300;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getId */
    public int method_5628() {
        return id;
    }

    /** isPlayer */
    public boolean method_31747() {
        return false;
    }

    /** isSpectator */
    public boolean method_7325() {
        return false;
    }

    /** collidesWith */
    public boolean method_30949(class_1297 other) {
        return other.method_30948() && !method_5794(other);
    }

    /** isCollidable */
    public boolean method_30948() {
        return false;
    }

    /** isConnectedThroughVehicle */
    public boolean method_5794(class_1297 other) {
        // Always false, since entities here have no vehicles; Minecraft checks whether the two
        // share a root vehicle.
        return false;
    }

    /** getAir */
    public int method_5669() {
        return air;
    }

    /** getMaxAir */
    public int method_5748() {
        return 300;
    }

    /** setAir */
    public void method_5855(int air) {
        this.air = air;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** getPitch */
    public float method_36455() {
        return pitch;
    }

    /** getPos */
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        // Every entity gets the same 0.6 by 1.8 box, where Minecraft sizes it from the entity
        // type.
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    /** getChunkPos */
    public class_1923 method_31476() {
        return new class_1923((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
    }

    /** setVelocity */
    public void method_18800(double x, double y, double z) {
        velocityX = x;
        velocityY = y;
        velocityZ = z;
    }

    /** requestTeleport */
    public void method_5859(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** sendMessage: only players read messages. */
    public void method_43496(class_2561 message) {
    }

    /** tick */
    public void method_5773() {
        method_5670();
    }

    /** baseTick */
    public void method_5670() {
    }

    /** onPlayerCollision */
    public void method_5694(class_1657 player) {
    }

    /** pushAwayFrom: both entities get pushed apart. */
    public void method_5697(class_1297 other) {
        // Each velocity moves by 5% of the x/z offset, so dx = 1 adds 0.05; Minecraft also scales
        // by distance and skips entities sharing a vehicle or standing almost on the same spot.
        double dx = x - other.x, dz = z - other.z;
        method_18800(velocityX + dx * 0.05, velocityY, velocityZ + dz * 0.05);
        other.method_18800(other.velocityX - dx * 0.05, other.velocityY, other.velocityZ - dz * 0.05);
    }

    public String getName() {
        return type.name();
    }
}
