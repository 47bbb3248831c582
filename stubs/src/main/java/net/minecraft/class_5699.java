// Stand-in for Minecraft 1.21.1 net.minecraft.class_5699 (Codecs): extra codecs.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.function.Function;
import java.util.stream.Stream;

public final class class_5699 {
    private class_5699() {}

    /** rangedInt: an int within [min, max] */
    public static Codec<Integer> method_48766(int min, int max) {
        Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value must be within range [" + min + ";" + max + "]: " + v);
        return Codec.INT.flatXmap(check, check);
    }

    /** formattedTime: a date-time string in the given format */
    public static Codec<TemporalAccessor> method_53700(DateTimeFormatter formatter) {
        return Codec.STRING.comapFlatMap(s -> {
            try { return DataResult.success(formatter.parse(s)); }
            catch (Exception e) { return DataResult.error(e::getMessage); }
        }, formatter::format);
    }

    /**
     * parameters: a map with a type field and a parameters field whose codec depends on the decoded type.
     * A missing parameters field reads as an empty map. The getter may return a codec of a subtype (Kotlin star projections).
     */
    @SuppressWarnings("unchecked")
    public static <T, P> MapCodec<T> method_54941(String typeKey, String parametersKey, Codec<P> typeCodec, Function<T, P> typeGetter,
                                                  Function<? super P, ? extends Codec<? extends T>> parametersCodecGetter) {
        return new MapCodec<>() {
            @Override public <O> Stream<O> keys(DynamicOps<O> ops) { return Stream.of(ops.createString(typeKey), ops.createString(parametersKey)); }

            @Override public <O> DataResult<T> decode(DynamicOps<O> ops, MapLike<O> input) {
                O type = input.get(typeKey);
                if (type == null) return DataResult.error(() -> "Missing \"" + typeKey + "\" in: " + input);
                O params = input.get(parametersKey);
                return typeCodec.parse(ops, type).flatMap(p -> parametersCodecGetter.apply(p).parse(ops, params != null ? params : ops.emptyMap()).map(t -> (T) t));
            }

            @Override public <O> RecordBuilder<O> encode(T input, DynamicOps<O> ops, RecordBuilder<O> prefix) {
                P type = typeGetter.apply(input);
                prefix.add(typeKey, typeCodec.encodeStart(ops, type));
                // Always writes the parameters field, even an empty map; Minecraft leaves it out
                // when it encodes to an empty map.
                return prefix.add(parametersKey, ((Codec<T>) parametersCodecGetter.apply(type)).encodeStart(ops, input));
            }

            @Override public String toString() { return "Parameters[" + typeKey + ", " + parametersKey + "]"; }
        };
    }
}
