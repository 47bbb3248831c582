// Stand-in for Minecraft 1.21.1 net.minecraft.class_9141 (PacketDecoder): reads a value from a buffer.
package net.minecraft;

@FunctionalInterface
public interface class_9141<I, T> {
    T decode(I buf);
}
