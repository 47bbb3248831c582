// Stand-in for Minecraft 1.21.1 net.minecraft.class_7532 (PlayerSkinDrawer): records the face draw (skins are not resources, so no missing check).
package net.minecraft;

public class class_7532 {
    public static void method_44443(class_332 context, class_2960 texture, int x, int y, int size) {
        context.recordTexture(texture, x, y, size, size);
    }
}
