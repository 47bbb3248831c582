// Stand-in for Minecraft 1.21.1 net.minecraft.class_1322 (EntityAttributeModifier): id, amount and operation of an attribute modifier (+ class_1323 Operation).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_1322(class_2960 comp_2447, double comp_2449, class_1323 operation) {
    /** CODEC: {"id", "amount", "operation"} */
    public static final Codec<class_1322> field_46247 = RecordCodecBuilder.create(i -> i.group(
            class_2960.field_25139.fieldOf("id").forGetter(class_1322::comp_2447),
            Codec.DOUBLE.fieldOf("amount").forGetter(class_1322::comp_2449),
            class_1323.CODEC.fieldOf("operation").forGetter(class_1322::operation)
    ).apply(i, class_1322::new));

    public enum class_1323 {
        /** ADD_VALUE */
        field_6328,
        /** ADD_MULTIPLIED_BASE */
        field_6330,
        /** ADD_MULTIPLIED_TOTAL */
        field_6331;

        private static final String[] NAMES = {"add_value", "add_multiplied_base", "add_multiplied_total"};
        public static final Codec<class_1323> CODEC = Codec.STRING.comapFlatMap(s -> {
            for (class_1323 o : values()) if (o.asString().equals(s)) return DataResult.success(o);
            return DataResult.error(() -> "Unknown attribute modifier operation " + s);
        }, class_1323::asString);

        /** getId */
        public int method_56082() { return ordinal(); }

        public String asString() { return NAMES[ordinal()]; }
    }
}
