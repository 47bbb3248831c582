// Stand-in for Fabric API net.fabricmc.fabric.api.event.registry.DynamicRegistries: records synced dynamic registries.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

public final class DynamicRegistries {
    private static final Map<class_5321<?>, Codec<?>[]> SYNCED = new LinkedHashMap<>();

    private DynamicRegistries() {}

    public static <T> void registerSynced(class_5321<? extends class_2378<T>> key, Codec<T> dataCodec, Codec<T> networkCodec) {
        // Only records the codecs; Fabric also makes the registry load and sync.
        if (SYNCED.putIfAbsent(key, new Codec<?>[] {dataCodec, networkCodec}) != null) throw new IllegalArgumentException("Dynamic registry " + key + " is already registered");
    }
}
