// Stand-in for Minecraft's ChunkDataS2CPacket (intermediary class_2672).
package net.minecraft;

import java.util.BitSet;

public record class_2672(class_2818 chunk, class_3568 light, BitSet skyBits, BitSet blockBits) implements class_2596<Object> {}
