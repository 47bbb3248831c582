// Stand-in for Minecraft 1.21.1 net.minecraft.class_2940 (TrackedData): the id of one tracked value and its handler.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> dataType) {
}
