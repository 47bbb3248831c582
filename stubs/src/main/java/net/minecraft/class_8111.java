// Stand-in for Minecraft 1.21.1 net.minecraft.class_8111 (DamageTypes): keys of the vanilla damage types and the registry holding them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_8111 {
    private static final Map<class_5321<class_8110>, class_8110> TYPES = new LinkedHashMap<>();
    public static final class_5321<class_8110> GENERIC = key("generic", "generic", 0);
    public static final class_5321<class_8110> GENERIC_KILL = key("generic_kill", "genericKill", 0);
    public static final class_5321<class_8110> FALL = key("fall", "fall", 0);
    public static final class_5321<class_8110> IN_FIRE = key("in_fire", "inFire", 0.1f);
    public static final class_5321<class_8110> ON_FIRE = key("on_fire", "onFire", 0);
    public static final class_5321<class_8110> LAVA = key("lava", "lava", 0.1f);
    public static final class_5321<class_8110> HOT_FLOOR = key("hot_floor", "hotFloor", 0.1f);
    /** FREEZE */
    public static final class_5321<class_8110> field_42354 = key("freeze", "freeze", 0);
    public static final class_5321<class_8110> DROWN = key("drown", "drown", 0);
    public static final class_5321<class_8110> MAGIC = key("magic", "magic", 0);
    public static final class_5321<class_8110> WITHER = key("wither", "wither", 0);
    public static final class_5321<class_8110> PLAYER_ATTACK = key("player_attack", "player", 0.1f);
    public static final class_5321<class_8110> MOB_ATTACK = key("mob_attack", "mob", 0.1f);
    public static final class_5321<class_8110> OUT_OF_WORLD = key("out_of_world", "outOfWorld", 0);
    /** Types blocked by fire immunity and fire resistance (vanilla tag is_fire). */
    public static final Set<class_5321<class_8110>> IS_FIRE = Set.of(IN_FIRE, ON_FIRE, LAVA, HOT_FLOOR);
    /** Types that ignore resistance and invulnerability frames. */
    public static final Set<class_5321<class_8110>> BYPASSES = Set.of(GENERIC_KILL, OUT_OF_WORLD);

    private static class_5321<class_8110> key(String id, String msgId, float exhaustion) {
        class_5321<class_8110> key = class_5321.method_29179(class_7924.field_42534, class_2960.ofVanilla(id));
        TYPES.put(key, new class_8110(msgId, exhaustion));
        return key;
    }

    /** A new damage-type registry filled with the vanilla types (servers put it in their class_5455). */
    public static class_2378<class_8110> createRegistry() {
        class_2370<class_8110> registry = new class_2370<>(class_7924.field_42534);
        TYPES.forEach((key, type) -> class_2378.method_10230(registry, key.method_29177(), type));
        return registry;
    }
}
