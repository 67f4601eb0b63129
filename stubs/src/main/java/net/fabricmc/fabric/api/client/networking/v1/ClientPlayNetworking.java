// Stand-in for Fabric API's ClientPlayNetworking, for the one local client (class_310) that the
// stand-in runs: payloads to the server, and the receivers of the payloads it gets.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Goes through the registered codec and reaches the server on its next tick. */
    public static void send(class_8710 payload) {
        class_3222 player = class_310.method_1551().player;
        if (player == null) throw new IllegalStateException("Cannot send packets when not in game");
        class_8710 sent = PayloadTypeRegistry.playC2S().transfer(payload);
        player.field_13995.execute(() -> ServerPlayNetworking.receive(player, sent));
    }

    /** A payload that reaches the client of this player: a client without the mod drops it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(class_3222 player, class_8710 payload) {
        PlayPayloadHandler handler = RECEIVERS.get(payload.method_56479());
        if (player == class_310.method_1551().player && handler != null) handler.receive(payload, new Context(class_310.method_1551()));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {}
}
