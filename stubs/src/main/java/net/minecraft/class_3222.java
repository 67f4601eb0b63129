// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** server */
    public final MinecraftServer field_13995;
    /** networkHandler */
    public class_3244 field_13987;
    public int permissionLevel;
    private long lastActionTime = class_156.method_658();

    public class_3222(MinecraftServer server, String name, int permissionLevel) {
        super(server.world, name);
        this.field_13995 = server;
        this.permissionLevel = permissionLevel;
    }

    /** damage */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    /** updateLastActionTime */
    public void method_14234() {
        lastActionTime = class_156.method_658();
    }

    /** getLastActionTime */
    public long method_14219() {
        return lastActionTime;
    }

    /** getIp: the stand-in's clients connect from this machine. */
    public String method_14209() {
        return "localhost";
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return field_13995.world;
    }

    /** getCommandSource */
    public class_2168 method_5671() {
        // Permission is the stored field; Minecraft looks it up from the operator list.
        return new class_2168(field_13995, this, permissionLevel);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Always sent; Minecraft first checks the client's chat visibility setting.
        field_13987.method_14364(new class_7439(message, overlay));
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }
}
