// Stand-in for Minecraft 1.21.1 net.minecraft.class_2096 (NumberRange): an optional min/max range (+ class_2100 IntRange).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public interface class_2096<T extends Number> {
    /** min */
    Optional<T> comp_1805();

    /** max */
    Optional<T> comp_1806();

    /** IntRange: decodes from an int (exactly that value) or {"min": .., "max": ..} (both optional, min <= max). */
    record class_2100(Optional<Integer> comp_1805, Optional<Integer> comp_1806) implements class_2096<Integer> {
        private static final Codec<class_2100> BOUNDS = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.optionalFieldOf("min").forGetter(class_2100::comp_1805),
                Codec.INT.optionalFieldOf("max").forGetter(class_2100::comp_1806)).apply(i, class_2100::new));

        /**
         * Only decoding and encoding exist here; the game's int range can also test a value
         * against its bounds.
         */
        public static final Codec<class_2100> field_45763 = Codec.either(Codec.INT, BOUNDS).flatXmap(
                e -> e.map(v -> DataResult.success(new class_2100(Optional.of(v), Optional.of(v))), class_2100::check),
                r -> r.check().map(v -> r.comp_1805.isPresent() && r.comp_1805.equals(r.comp_1806) ? Either.<Integer, class_2100>left(r.comp_1805.get()) : Either.right(r)));

        private DataResult<class_2100> check() {
            return comp_1805.isPresent() && comp_1806.isPresent() && comp_1805.get() > comp_1806.get()
                    ? DataResult.error(() -> "Min cannot exceed max: " + comp_1805.get() + " > " + comp_1806.get()) : DataResult.success(this);
        }
    }
}
