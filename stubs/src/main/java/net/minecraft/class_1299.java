// Stand-in for Minecraft 1.21.1 net.minecraft.class_1299 (EntityType): player and a few mobs, registered in class_7923.field_41177; creates mob entities.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    /** PLAYER (players are created by the player manager / client, not by the type) */
    public static final class_1299<class_1657> field_6097 = register("player", null, false);
    /**
     * Pig, zombie and blaze all create the plain class_1308 here, unlike vanilla, where each type
     * has its own entity class.
     */
    public static final class_1299<class_1308> PIG = register("pig", class_1308::new, false);
    public static final class_1299<class_1308> ZOMBIE = register("zombie", class_1308::new, false);
    public static final class_1299<class_1308> BLAZE = register("blaze", class_1308::new, true);
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    private final boolean fireImmune;

    private class_1299(BiFunction<class_1299<T>, class_1937, T> factory, boolean fireImmune) {
        this.factory = factory;
        this.fireImmune = fireImmune;
    }

    private static <T extends class_1297> class_1299<T> register(String id, BiFunction<class_1299<T>, class_1937, T> factory, boolean fireImmune) {
        return register(class_2960.ofVanilla(id), factory, fireImmune);
    }

    /** Registers a type in class_7923.field_41177; living types also need defaults in class_5135.DEFAULT_ATTRIBUTE_REGISTRY. */
    public static <T extends class_1297> class_1299<T> register(class_2960 id, BiFunction<class_1299<T>, class_1937, T> factory, boolean fireImmune) {
        return class_2378.method_10230(class_7923.field_41177, id, new class_1299<>(factory, fireImmune));
    }

    /** null for types that cannot be created this way (players) */
    public T create(class_1937 world) { return factory == null ? null : factory.apply(this, world); }

    public boolean isFireImmune() { return fireImmune; }

    public String getTranslationKey() { return class_156.method_646("entity", class_7923.field_41177.method_10221(this)); }

    @Override public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }
}
