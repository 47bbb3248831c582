// Stand-in for Fabric API net.fabricmc.fabric.api.command.v2.ArgumentTypeRegistry.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.arguments.ArgumentType;
import net.fabricmc.fabric.impl.command.ArgumentTypeRegistryImpl;
import net.minecraft.class_2314;
import net.minecraft.class_2960;

public final class ArgumentTypeRegistry {
    private ArgumentTypeRegistry() {}

    public static <A extends ArgumentType<?>, T extends class_2314.class_7217<A>> void registerArgumentType(
            class_2960 id, Class<? extends A> clazz, class_2314<A, T> serializer) {
        // Drops the serializer, which Fabric registers alongside the class.
        ArgumentTypeRegistryImpl.register(id, clazz);
    }
}
