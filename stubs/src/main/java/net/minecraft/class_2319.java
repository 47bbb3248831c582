// Stand-in for Minecraft 1.21.1 net.minecraft.class_2319 (ConstantArgumentSerializer): serializer of argument types without parameters.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import java.util.function.Supplier;

public class class_2319<A extends ArgumentType<?>> implements class_2314<A, class_2319.Properties<A>> {
    private final Properties<A> properties;

    private class_2319(Supplier<A> typeSupplier) { this.properties = new Properties<>(this, typeSupplier); }

    /** of */
    public static <A extends ArgumentType<?>> class_2319<A> method_41999(Supplier<A> typeSupplier) { return new class_2319<>(typeSupplier); }

    @Override public Properties<A> getArgumentTypeProperties(A argumentType) { return properties; }

    public record Properties<A extends ArgumentType<?>>(class_2319<A> serializer, Supplier<A> typeSupplier) implements class_2314.class_7217<A> {
        @Override public A createType(class_7157 commandRegistryAccess) { return typeSupplier.get(); }

        @Override public class_2314<A, ?> getSerializer() { return serializer; }
    }
}
