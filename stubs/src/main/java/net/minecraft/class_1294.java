// Stand-in for Minecraft 1.21.1 net.minecraft.class_1294 (StatusEffects): the vanilla effects, registered in class_7923.field_41174.
package net.minecraft;

import java.util.function.BiPredicate;

import static net.minecraft.class_1322.class_1323.field_6328;
import static net.minecraft.class_1322.class_1323.field_6331;
import static net.minecraft.class_4081.field_18271;
import static net.minecraft.class_4081.field_18272;
import static net.minecraft.class_4081.field_18273;

/**
 * Only these effects exist in this stub; Minecraft 1.21.1 also registers instant health, nausea,
 * blindness, hunger, absorption and others.
 */
public final class class_1294 {
    public static final class_6880<class_1291> SPEED = register("speed", new class_1291(field_18271, 0x33EBFF)
            .addAttributeModifier(class_5134.GENERIC_MOVEMENT_SPEED, class_2960.ofVanilla("effect.speed"), 0.2, field_6331));
    public static final class_6880<class_1291> SLOWNESS = register("slowness", new class_1291(field_18272, 0x8BAFE0)
            .addAttributeModifier(class_5134.GENERIC_MOVEMENT_SPEED, class_2960.ofVanilla("effect.slowness"), -0.15, field_6331));
    public static final class_6880<class_1291> HASTE = register("haste", new class_1291(field_18271, 0xD9C043)
            .addAttributeModifier(class_5134.GENERIC_ATTACK_SPEED, class_2960.ofVanilla("effect.haste"), 0.1, field_6331));
    public static final class_6880<class_1291> MINING_FATIGUE = register("mining_fatigue", new class_1291(field_18272, 0x4A4217)
            .addAttributeModifier(class_5134.GENERIC_ATTACK_SPEED, class_2960.ofVanilla("effect.mining_fatigue"), -0.1, field_6331));
    public static final class_6880<class_1291> STRENGTH = register("strength", new class_1291(field_18271, 0xFFC700)
            .addAttributeModifier(class_5134.GENERIC_ATTACK_DAMAGE, class_2960.ofVanilla("effect.strength"), 3, field_6328));
    /**
     * No modifier here; in Minecraft 1.21.1 jump boost also raises the safe fall distance
     * attribute.
     */
    public static final class_6880<class_1291> JUMP_BOOST = register("jump_boost", new class_1291(field_18271, 0xFDFF84));
    public static final class_6880<class_1291> REGENERATION = register("regeneration", periodic(field_18271, 0xCD5CAB, 50, (e, a) -> {
        if (e.getHealth() < e.getMaxHealth()) e.heal(1);
        return true;
    }));
    public static final class_6880<class_1291> RESISTANCE = register("resistance", new class_1291(field_18271, 0x9146F0));
    public static final class_6880<class_1291> FIRE_RESISTANCE = register("fire_resistance", new class_1291(field_18271, 0xFF9900));
    public static final class_6880<class_1291> WATER_BREATHING = register("water_breathing", new class_1291(field_18271, 0x98DAC0));
    public static final class_6880<class_1291> INVISIBILITY = register("invisibility", new class_1291(field_18271, 0xF6F6F6));
    public static final class_6880<class_1291> NIGHT_VISION = register("night_vision", new class_1291(field_18271, 0xC2FF66));
    public static final class_6880<class_1291> WEAKNESS = register("weakness", new class_1291(field_18272, 0x484D48)
            .addAttributeModifier(class_5134.GENERIC_ATTACK_DAMAGE, class_2960.ofVanilla("effect.weakness"), -4, field_6328));
    public static final class_6880<class_1291> POISON = register("poison", periodic(field_18272, 0x87A363, 25, (e, a) -> {
        if (e.getHealth() > 1) e.method_5643(e.method_37908().getDamageSource(class_8111.MAGIC, null), 1);
        return true;
    }));
    public static final class_6880<class_1291> WITHER = register("wither", periodic(field_18272, 0x736156, 40,
            (e, a) -> e.method_5643(e.method_37908().getDamageSource(class_8111.WITHER, null), 1) || true));
    public static final class_6880<class_1291> GLOWING = register("glowing", new class_1291(field_18273, 0x94A061));
    public static final class_6880<class_1291> LEVITATION = register("levitation", new class_1291(field_18272, 0xCEFFFF));
    public static final class_6880<class_1291> LUCK = register("luck", new class_1291(field_18271, 0x59C106)
            .addAttributeModifier(class_5134.GENERIC_LUCK, class_2960.ofVanilla("effect.luck"), 1, field_6328));
    public static final class_6880<class_1291> SLOW_FALLING = register("slow_falling", new class_1291(field_18271, 0xF3CFB9));
    public static final class_6880<class_1291> DOLPHINS_GRACE = register("dolphins_grace", new class_1291(field_18271, 0x88A3BE));

    /** An effect acting every (base >> amplifier) ticks. */
    private static class_1291 periodic(class_4081 category, int color, int base, BiPredicate<class_1309, Integer> action) {
        return new class_1291(category, color) {
            @Override public boolean canApplyUpdateEffect(int duration, int amplifier) {
                int i = base >> amplifier;
                return i <= 0 || duration % i == 0;
            }

            @Override public boolean applyUpdateEffect(class_1309 entity, int amplifier) { return action.test(entity, amplifier); }
        };
    }

    private static class_6880<class_1291> register(String id, class_1291 effect) {
        return class_2378.registerReference(class_7923.field_41174, class_2960.ofVanilla(id), effect);
    }
}
