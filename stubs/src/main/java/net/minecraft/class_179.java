// Stand-in for Minecraft 1.21.1 net.minecraft.class_179 (Criterion): a trigger type with the codec of its conditions.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_179<T extends class_184> {
    Codec<T> getConditionsCodec();

    default class_175<T> create(T conditions) { return new class_175<>(this, conditions); }
}
