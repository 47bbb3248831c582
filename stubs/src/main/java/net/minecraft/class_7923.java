// Stand-in for Minecraft 1.21.1 net.minecraft.class_7923 (Registries): the static registries; their content is registered by the content classes during class_2966 Bootstrap.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    /**
     * Only these five registries exist in this stub, unlike Minecraft's Registries, which also
     * holds blocks, sounds and many more.
     */
    public static final class_2378<class_2378<?>> REGISTRIES = new class_2370<>(class_5321.method_29180(class_2960.ofVanilla("root")));
    public static final class_2378<class_1291> field_41174 = create(new class_2370<>(class_7924.field_41208));
    public static final class_7922<class_1299<?>> field_41177 = create(new class_2348<>("pig", class_7924.ENTITY_TYPE));
    public static final class_7922<class_1792> field_41178 = create(new class_2348<>("air", class_7924.field_41197));
    public static final class_2378<class_1320> field_41190 = create(new class_2370<>(class_7924.field_41251));
    public static final class_2378<class_179<?>> field_47496 = create(new class_2370<>(class_7924.field_47498));

    private static <R extends class_2378<?>> R create(R registry) {
        class_2378.method_10230(REGISTRIES, registry.getKey().method_29177(), registry);
        return registry;
    }
}
