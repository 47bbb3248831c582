// Stand-in for Fabric API net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper: adds a key binding to the client's options.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        java.util.List<class_304> keys = class_310.method_1551().field_1690.allKeys;
        if (keys.contains(keyBinding)) throw new IllegalArgumentException("Key binding already registered: " + keyBinding);
        // Added to the live options at once, so a client must exist; Fabric collects it until the
        // options load.
        keys.add(keyBinding);
        return keyBinding;
    }
}
