// Stand-in for Minecraft 1.21.1 net.minecraft.class_315 (GameOptions): the key binding list and the advanced-tooltips flag (F3+H).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    public final class_304 inventoryKey = new class_304("key.inventory", class_3675.class_307.field_1668, 69, "key.categories.inventory");
    /** All key bindings; mutable so Fabric's KeyBindingHelper can add modded ones. */
    public final List<class_304> allKeys = new ArrayList<>(List.of(inventoryKey));
    public boolean field_1827;
}
