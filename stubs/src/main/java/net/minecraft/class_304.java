// Stand-in for Minecraft 1.21.1 net.minecraft.class_304 (KeyBinding): a named key; presses are counted and consumed by wasPressed.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<class_3675.class_306, class_304> KEY_TO_BINDINGS = new HashMap<>();
    private final class_3675.class_306 boundKey;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        boundKey = new class_3675.class_306(type, code);
        KEY_TO_BINDINGS.put(boundKey, this);
    }

    public static void onKeyPressed(class_3675.class_306 key) {
        class_304 binding = KEY_TO_BINDINGS.get(key);
        if (binding != null) binding.timesPressed++;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        // Ignores scanCode, unlike Minecraft, which matches scan-code bindings by it when keyCode
        // is the unknown key.
        return boundKey.type() == class_3675.class_307.field_1668 && boundKey.code() == keyCode;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
