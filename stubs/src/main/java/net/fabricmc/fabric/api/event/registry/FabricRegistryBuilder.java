// Stand-in for Fabric API net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder: creates a simple registry and adds it to the root registry.
package net.fabricmc.fabric.api.event.registry;

import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class FabricRegistryBuilder<T, R extends class_2378<T>> {
    private final class_5321<class_2378<T>> key;
    private final R registry;

    private FabricRegistryBuilder(class_5321<class_2378<T>> key, R registry) {
        this.key = key;
        this.registry = registry;
    }

    public static <T> FabricRegistryBuilder<T, class_2370<T>> createSimple(class_5321<class_2378<T>> registryKey) {
        return new FabricRegistryBuilder<>(registryKey, new class_2370<>(registryKey));
    }

    /**
     * Fabric also applies registry attributes, such as syncing, which this stub has none of.
     */
    public R buildAndRegister() {
        class_2378.method_10230(class_7923.REGISTRIES, key.method_29177(), registry);
        return registry;
    }
}
