// Stand-in for Minecraft 1.21.1 net.minecraft.class_5321 (RegistryKey): an interned (registry id, value id) pair.
package net.minecraft;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class class_5321<T> {
    private static final ConcurrentMap<String, class_5321<?>> INSTANCES = new ConcurrentHashMap<>();
    private static final class_2960 ROOT = class_2960.ofVanilla("root");
    private final class_2960 registry, value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> of(class_2960 registry, class_2960 value) {
        return (class_5321<T>) INSTANCES.computeIfAbsent(registry + " / " + value, k -> new class_5321<>(registry, value));
    }

    /** of */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) { return of(registry.value, value); }

    /** ofRegistry */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) { return of(ROOT, registry); }

    /** getValue */
    public class_2960 method_29177() { return value; }

    public class_2960 getRegistry() { return registry; }

    public boolean isOf(class_5321<? extends class_2378<?>> registry) { return this.registry.equals(registry.value); }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
