// Stand-in for Minecraft 1.21.1 net.minecraft.class_5135 (DefaultAttributeRegistry): default attribute containers per living entity type (mutable for Fabric's FabricDefaultAttributeRegistry).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5135 {
    public static final Map<class_1299<? extends class_1309>, class_5132> DEFAULT_ATTRIBUTE_REGISTRY = new HashMap<>();

    static {
        // Only four entity types appear, so method_26873 gives null for other living types that
        // vanilla registers with defaults.
        DEFAULT_ATTRIBUTE_REGISTRY.put(class_1299.field_6097, living().method_26868(class_5134.GENERIC_ATTACK_DAMAGE, 1).method_26868(class_5134.GENERIC_MOVEMENT_SPEED, 0.1)
                .add(class_5134.GENERIC_ATTACK_SPEED).add(class_5134.GENERIC_LUCK).add(class_5134.PLAYER_BLOCK_INTERACTION_RANGE)
                .add(class_5134.PLAYER_ENTITY_INTERACTION_RANGE).add(class_5134.PLAYER_BLOCK_BREAK_SPEED).build());
        DEFAULT_ATTRIBUTE_REGISTRY.put(class_1299.PIG, living().method_26868(class_5134.GENERIC_MAX_HEALTH, 10).method_26868(class_5134.GENERIC_MOVEMENT_SPEED, 0.25).build());
        DEFAULT_ATTRIBUTE_REGISTRY.put(class_1299.ZOMBIE, living().method_26868(class_5134.GENERIC_FOLLOW_RANGE, 35).method_26868(class_5134.GENERIC_MOVEMENT_SPEED, 0.23)
                .method_26868(class_5134.GENERIC_ATTACK_DAMAGE, 3).method_26868(class_5134.GENERIC_ARMOR, 2).build());
        DEFAULT_ATTRIBUTE_REGISTRY.put(class_1299.BLAZE, living().method_26868(class_5134.GENERIC_FOLLOW_RANGE, 48).method_26868(class_5134.GENERIC_MOVEMENT_SPEED, 0.23)
                .method_26868(class_5134.GENERIC_ATTACK_DAMAGE, 6).build());
    }

    private static class_5132.class_5133 living() {
        // Vanilla's living defaults also hold attributes this builder omits, such as max
        // absorption, scale and gravity.
        return class_5132.method_26861().add(class_5134.GENERIC_MAX_HEALTH).add(class_5134.field_23718).add(class_5134.GENERIC_MOVEMENT_SPEED)
                .add(class_5134.GENERIC_ARMOR).add(class_5134.GENERIC_ARMOR_TOUGHNESS);
    }

    /** get */
    public static class_5132 method_26873(class_1299<? extends class_1309> type) { return DEFAULT_ATTRIBUTE_REGISTRY.get(type); }
}
