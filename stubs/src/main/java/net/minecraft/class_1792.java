// Stand-in for Minecraft 1.21.1 net.minecraft.class_1792 (Item): an item type with its stack size and, for wearables, the slot it is worn in.
package net.minecraft;

public class class_1792 {
    private final int maxCount;
    private final class_1304 equipmentSlot;

    public class_1792(int maxCount, class_1304 equipmentSlot) {
        this.maxCount = maxCount;
        this.equipmentSlot = equipmentSlot;
    }

    public int getMaxCount() { return maxCount; }

    /** null when the item is not worn */
    public class_1304 getEquipmentSlot() { return equipmentSlot; }

    @Override public String toString() { return class_7923.field_41178.method_10221(this).toString(); }
}
