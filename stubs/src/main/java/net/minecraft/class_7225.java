// Stand-in for Minecraft 1.21.1 net.minecraft.class_7225 (RegistryWrapper): read-only lookup of one registry's entries (+ class_7874 WrapperLookup).
package net.minecraft;

import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_7225<T> {
    Optional<class_6880.class_6883<T>> getOptional(class_5321<T> key);

    Stream<class_6880.class_6883<T>> streamEntries();

    default class_6880.class_6883<T> getOrThrow(class_5321<T> key) {
        return getOptional(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    /** WrapperLookup: finds the wrapper of a registry by its key. */
    interface class_7874 {
        <T> Optional<class_7225<T>> getOptionalWrapper(class_5321<? extends class_2378<? extends T>> registryKey);

        default <T> class_7225<T> getWrapperOrThrow(class_5321<? extends class_2378<? extends T>> registryKey) {
            return this.<T>getOptionalWrapper(registryKey).orElseThrow(() -> new IllegalStateException("Missing registry: " + registryKey));
        }

        /** getOps: registry-aware ops over the given ops */
        default <V> class_6903<V> method_57093(DynamicOps<V> delegate) { return class_6903.of(delegate, this); }
    }
}
