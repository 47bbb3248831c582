// Stand-in for Fabric API's ArgumentTypeRegistryImpl: records the modded argument types (id -> argument class).
package net.fabricmc.fabric.impl.command;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class ArgumentTypeRegistryImpl {
    private static final Map<class_2960, Class<?>> TYPES = new LinkedHashMap<>();

    private ArgumentTypeRegistryImpl() {}

    public static void register(class_2960 id, Class<?> clazz) {
        if (TYPES.putIfAbsent(id, clazz) != null) throw new IllegalArgumentException("Argument type " + id + " is already registered");
    }

    /** The registered argument types, id -> argument class, in registration order. */
    public static Map<class_2960, Class<?>> getRegistered() { return Collections.unmodifiableMap(TYPES); }
}
