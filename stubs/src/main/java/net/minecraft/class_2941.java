// Stand-in for Minecraft 1.21.1 net.minecraft.class_2941 (TrackedDataHandler): the packet codec and copy function of a tracked value type.
package net.minecraft;

public interface class_2941<T> {
    class_9139<? super class_9129, T> codec();

    default class_2940<T> create(int id) { return new class_2940<>(id, this); }

    /** copy */
    default T method_12714(T value) { return value; }
}
