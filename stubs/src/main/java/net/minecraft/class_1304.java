// Stand-in for Minecraft 1.21.1 net.minecraft.class_1304 (EquipmentSlot).
package net.minecraft;

/**
 * Vanilla also has a BODY slot, which is absent here.
 */
public enum class_1304 {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
