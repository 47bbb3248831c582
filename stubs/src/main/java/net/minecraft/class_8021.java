// Stand-in for Minecraft 1.21.1 net.minecraft.class_8021 (Widget): a positioned GUI piece.
package net.minecraft;

public interface class_8021 {
    int method_46426();

    int method_46427();
}
