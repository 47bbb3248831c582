// Stand-in for Minecraft 1.21.1 net.minecraft.class_1113 (SoundInstance).
package net.minecraft;

public interface class_1113 {
    class_2960 getId();
}
