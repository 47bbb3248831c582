// Stand-in for Minecraft 1.21.1 net.minecraft.class_7924 (RegistryKeys): keys of the registries in use.
package net.minecraft;

public final class class_7924 {
    private class_7924() {}

    /**
     * Only six keys here, unlike Minecraft's RegistryKeys, which defines one per registry.
     */
    public static final class_5321<class_2378<class_1291>> field_41208 = of("mob_effect");
    public static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = of("entity_type");
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    public static final class_5321<class_2378<class_1320>> field_41251 = of("attribute");
    public static final class_5321<class_2378<class_179<?>>> field_47498 = of("trigger_type");
    public static final class_5321<class_2378<class_8110>> field_42534 = of("damage_type");

    private static <T> class_5321<class_2378<T>> of(String id) { return class_5321.method_29180(class_2960.ofVanilla(id)); }
}
