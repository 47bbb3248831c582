// Stand-in for Minecraft 1.21.1 net.minecraft.class_175 (AdvancementCriterion): a trigger with its conditions; JSON {"trigger": id, "conditions": {...}}.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** comp_1923 = trigger, comp_1924 = conditions */
public record class_175<T extends class_184>(class_179<T> comp_1923, T comp_1924) {
    /** CODEC: dispatched on the trigger id (class_7923.field_47496), conditions decoded by the trigger's codec */
    public static final Codec<class_175<?>> field_47188 = class_7923.field_47496.method_39673().dispatch("trigger", class_175::comp_1923, class_175::codecOf);

    private static <T extends class_184> MapCodec<class_175<T>> codecOf(class_179<T> criterion) {
        return criterion.getConditionsCodec().fieldOf("conditions").xmap(c -> new class_175<>(criterion, c), class_175::comp_1924);
    }
}
