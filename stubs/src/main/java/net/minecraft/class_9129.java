// Stand-in for Minecraft's RegistryByteBuf (intermediary class_9129): bytes written, then read.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    public final DataOutputStream out = new DataOutputStream(written);
    private DataInputStream in;

    public DataInputStream in() {
        // Reads see only bytes written before the first read, unlike a Netty buffer.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(written.toByteArray()));
        return in;
    }
}
