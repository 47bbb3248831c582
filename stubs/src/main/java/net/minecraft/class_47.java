// Stand-in for Minecraft 1.21.1 net.minecraft.class_47 (LootContext): the world and the "this" entity a loot predicate is tested against.
package net.minecraft;

public record class_47(class_1937 world, class_1297 thisEntity) {
}
