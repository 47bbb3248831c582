// Stand-in for Minecraft 1.21.1 net.minecraft.class_1320 (EntityAttribute): translation key, default value, clamping.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_1320 {
    /** CODEC: attribute registry entries by id */
    public static final Codec<class_6880<class_1320>> field_51575 = class_7923.field_41190.getEntryCodec();
    private final String translationKey;
    private final double fallback;

    protected class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    /** getDefaultValue */
    public double method_6169() { return fallback; }

    /** getTranslationKey */
    public String method_26830() { return translationKey; }

    public double clamp(double value) { return value; }

    /** getFormatting: blue for a gain, red for a loss */
    public class_124 method_60494(boolean addition) { return addition ? class_124.BLUE : class_124.RED; }
}
