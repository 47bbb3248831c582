// Stand-in for Minecraft 1.21.1 net.minecraft.class_5635 (PowderSnowBlock): who can walk on powder snow instead of sinking in.
package net.minecraft;

public class class_5635 {
    /** canWalkOnPowderSnow: entities wearing leather boots */
    public static boolean method_32355(class_1297 entity) {
        // Skips the walkable-mobs entity tag check that Minecraft does before looking at the
        // boots.
        return entity instanceof class_1309 living && living.method_6118(class_1304.FEET).isOf(class_1802.LEATHER_BOOTS);
    }
}
