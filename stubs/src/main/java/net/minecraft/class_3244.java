// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): handles the packets
// of one player's client.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.MinecraftServer;

public class class_3244 extends class_8609 {
    /** player */
    public class_3222 field_14140;

    public class_3244(MinecraftServer server, class_3222 player) {
        super(server);
        this.field_14140 = player;
        player.field_13987 = this;
    }

    /** tick, once a server tick */
    public void method_18784() {
    }

    /** onPlayerMove */
    public void method_12063(class_2828 packet) {
        class_3222 player = field_14140;
        // Sets the position and look straight from the packet; Minecraft first checks them and
        // kicks the player for invalid values.
        player.method_5859(packet.method_12269(player.x), packet.method_12268(player.y), packet.method_12274(player.z));
        player.yaw = packet.method_12271(player.yaw);
        player.pitch = packet.method_12270(player.pitch);
    }

    /** onPlayerInteractEntity: Fabric API's UseEntityCallback runs for the entity found. */
    public void method_12123(class_2824 packet) {
        class_1297 target = packet.method_12248(field_14140.method_51469());
        if (target == null) return;
        field_14140.method_14234();
        // Null stands in for the hand, which Fabric API fills in.
        UseEntityCallback.EVENT.invoker().interact(field_14140, field_14140.world, null, target, null);
    }

    /** onPlayerInteractBlock */
    public void method_12046(class_2885 packet) {
        field_14140.method_14234();
    }

    /** onChatMessage */
    public void method_12048(class_2797 packet) {
        field_14140.method_14234();
        field_45012.method_3760().method_43514(class_2561.method_43470("<" + field_14140.name + "> " + packet.message()), false);
    }

    /** onPlayerAction */
    public void method_12066(class_2846 packet) {
        field_14140.method_14234();
    }

    @Override
    protected void onDisconnected() {
        method_52414();
    }

    /** removePlayerFromWorld */
    public void method_52414() {
        field_45012.method_3760().remove(field_14140);
        field_45012.method_3760().method_43514(class_2561.method_43470(field_14140.name + " left the game"), false);
    }
}
