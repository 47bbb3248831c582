// Stand-in for Minecraft 1.21.1 net.minecraft.class_5134 (EntityAttributes): the vanilla attributes, registered in class_7923.field_41190.
package net.minecraft;

/**
 * Registers only a subset of vanilla's attributes; vanilla also has others, for example
 * generic.scale, generic.gravity and generic.step_height.
 */
public final class class_5134 {
    public static final class_6880<class_1320> GENERIC_ARMOR = register("generic.armor", 0, 0, 30);
    public static final class_6880<class_1320> GENERIC_ARMOR_TOUGHNESS = register("generic.armor_toughness", 0, 0, 20);
    public static final class_6880<class_1320> GENERIC_ATTACK_DAMAGE = register("generic.attack_damage", 2, 0, 2048);
    public static final class_6880<class_1320> GENERIC_ATTACK_SPEED = register("generic.attack_speed", 4, 0, 1024);
    public static final class_6880<class_1320> GENERIC_FOLLOW_RANGE = register("generic.follow_range", 32, 0, 2048);
    /** GENERIC_KNOCKBACK_RESISTANCE */
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0, 0, 1);
    public static final class_6880<class_1320> GENERIC_LUCK = register("generic.luck", 0, -1024, 1024);
    public static final class_6880<class_1320> GENERIC_MAX_HEALTH = register("generic.max_health", 20, 1, 1024);
    public static final class_6880<class_1320> GENERIC_MOVEMENT_SPEED = register("generic.movement_speed", 0.7, 0, 1024);
    public static final class_6880<class_1320> PLAYER_BLOCK_BREAK_SPEED = register("player.block_break_speed", 1, 0, 1024);
    public static final class_6880<class_1320> PLAYER_BLOCK_INTERACTION_RANGE = register("player.block_interaction_range", 4.5, 0, 64);
    public static final class_6880<class_1320> PLAYER_ENTITY_INTERACTION_RANGE = register("player.entity_interaction_range", 3, 0, 64);

    private static class_6880<class_1320> register(String id, double fallback, double min, double max) {
        return class_2378.registerReference(class_7923.field_41190, class_2960.ofVanilla(id), new class_1329("attribute.name." + id, fallback, min, max));
    }
}
