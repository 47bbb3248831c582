// Stand-in for Minecraft 1.21.1 net.minecraft.class_1802 (Items): a few vanilla items, registered in class_7923.field_41178.
package net.minecraft;

/**
 * Only seven items are registered here; the game registers every vanilla item.
 */
public final class class_1802 {
    public static final class_1792 AIR = register("air", 64, null);
    public static final class_1792 APPLE = register("apple", 64, null);
    public static final class_1792 DIAMOND = register("diamond", 64, null);
    public static final class_1792 STICK = register("stick", 64, null);
    public static final class_1792 DIAMOND_SWORD = register("diamond_sword", 1, null);
    public static final class_1792 ELYTRA = register("elytra", 1, class_1304.CHEST);
    public static final class_1792 LEATHER_BOOTS = register("leather_boots", 1, class_1304.FEET);

    private static class_1792 register(String id, int maxCount, class_1304 slot) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.ofVanilla(id), new class_1792(maxCount, slot));
    }
}
