// Stand-in for Minecraft 1.21.1 net.minecraft.class_3695 (Profiler): sections are not measured by the stand-in.
package net.minecraft;

public interface class_3695 {
    class_3695 DUMMY = new class_3695() { };

    default void push(String location) {
    }

    default void pop() {
    }
}
