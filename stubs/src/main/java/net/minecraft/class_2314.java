// Stand-in for Minecraft 1.21.1 net.minecraft.class_2314 (ArgumentSerializer): describes a command argument type for the client (+ class_7217 ArgumentTypeProperties).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;

public interface class_2314<A extends ArgumentType<?>, T extends class_2314.class_7217<A>> {
    T getArgumentTypeProperties(A argumentType);

    /** ArgumentTypeProperties */
    interface class_7217<A extends ArgumentType<?>> {
        A createType(class_7157 commandRegistryAccess);

        class_2314<A, ?> getSerializer();
    }
}
