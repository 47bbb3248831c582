// Stand-in for Minecraft 1.21.1 net.minecraft.class_2966 (Bootstrap): registers the vanilla content of the static registries once.
package net.minecraft;

import java.lang.invoke.MethodHandles;

public final class class_2966 {
    private static boolean initialized;

    /** initialize: loads the classes whose static fields register attributes, effects, items, entity types, criteria, game rules */
    public static synchronized void method_17590() {
        if (initialized) return;
        initialized = true;
        // Unlike the game's, this never freezes the registries afterwards.
        try {
            for (Class<?> c : new Class<?>[]{class_5134.class, class_1294.class, class_1802.class, class_1299.class, class_5135.class, class_174.class, class_1928.class, class_8111.class})
                MethodHandles.lookup().ensureInitialized(c);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
