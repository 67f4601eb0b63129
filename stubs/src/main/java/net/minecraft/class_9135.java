// Stand-in for Minecraft's PacketCodecs (intermediary class_9135).
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;

public class class_9135 {
    /** STRING */
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public String decode(class_9129 buf) {
            try {
                return buf.in().readUTF();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public void encode(class_9129 buf, String value) {
            try {
                // Java's modified UTF-8 with a two-byte length, not Minecraft's VarInt length and
                // plain UTF-8.
                buf.out.writeUTF(value);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    };
}
