// Stand-in for Minecraft 1.21.1 net.minecraft.class_1291 (StatusEffect): colour, translation key, attribute modifiers and per-tick action of an effect type.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1291 {
    /** ENTRY_CODEC */
    public static final Codec<class_6880<class_1291>> field_51933 = class_7923.field_41174.getEntryCodec();
    /** ENTRY_PACKET_CODEC */
    public static final class_9139<class_9129, class_6880<class_1291>> field_51934 = class_9135.registryEntry(class_7924.field_41208);
    private final int color;
    private final Map<class_6880<class_1320>, class_1322> attributeModifiers = new LinkedHashMap<>();
    private String translationKey;

    protected class_1291(class_4081 category, int color) {
        // The category is dropped; Minecraft keeps it for getCategory.
        this.color = color;
    }

    /** getColor */
    public int method_5556() { return color; }

    /** getTranslationKey: effect.<namespace>.<path> */
    public String method_5567() {
        if (translationKey == null) translationKey = class_156.method_646("effect", class_7923.field_41174.method_10221(this));
        return translationKey;
    }

    /** Modifier applied while the effect is active; its amount is multiplied by (amplifier + 1). */
    public class_1291 addAttributeModifier(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        attributeModifiers.put(attribute, new class_1322(id, amount, operation));
        return this;
    }

    public void onApplied(class_5131 attributes, int amplifier) {
        attributeModifiers.forEach((a, m) -> {
            class_1324 i = attributes.getCustomInstance(a);
            if (i != null) i.addTemporaryModifier(new class_1322(m.comp_2447(), m.comp_2449() * (amplifier + 1), m.operation()));
        });
    }

    public void onRemoved(class_5131 attributes) {
        attributeModifiers.forEach((a, m) -> {
            class_1324 i = attributes.getCustomInstance(a);
            if (i != null) i.method_6200(m.comp_2447());
        });
    }

    public boolean canApplyUpdateEffect(int duration, int amplifier) { return false; }

    /** Per-tick action (when canApplyUpdateEffect); false removes the effect. */
    public boolean applyUpdateEffect(class_1309 entity, int amplifier) { return true; }
}
