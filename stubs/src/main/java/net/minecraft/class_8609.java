// Stand-in for Minecraft's ServerCommonNetworkHandler (intermediary class_8609): every packet for
// the client goes out through send, to the connection that the host sets.
package net.minecraft;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

public abstract class class_8609 {
    protected final MinecraftServer field_45012;
    public Consumer<class_2596<?>> connection = packet -> {};
    private boolean closed;

    protected class_8609(MinecraftServer server) {
        this.field_45012 = server;
    }

    /** sendPacket */
    public void method_14364(class_2596<?> packet) {
        method_14369(packet, null);
    }

    /** send */
    public void method_14369(class_2596<?> packet, class_7648 callbacks) {
        if (!closed) connection.accept(packet);
    }

    /** disconnect: the reason goes out, and the player leaves on the server thread. */
    public synchronized void method_52396(class_2561 reason) {
        if (closed) return;
        method_14364(new class_2661(reason));
        closed = true;
        field_45012.execute(this::onDisconnected);
    }

    protected abstract void onDisconnected();
}
