// Stand-in for Minecraft 1.21.1 net.minecraft.class_9139 (PacketCodec): a paired buffer encoder/decoder.
package net.minecraft;

import com.mojang.datafixers.util.Function3;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {
    /** ofStatic */
    static <B, V> class_9139<B, V> method_56437(class_9142<B, V> encoder, class_9141<B, V> decoder) {
        return new class_9139<>() {
            @Override public V decode(B buf) { return decoder.decode(buf); }

            @Override public void encode(B buf, V value) { encoder.encode(buf, value); }
        };
    }

    /**
     * Encoding ignores the given value here, unlike Minecraft's unit codec, which throws when the
     * value differs from the fixed one.
     */
    static <B, V> class_9139<B, V> unit(V value) { return method_56437((b, v) -> {}, b -> value); }

    default <O> class_9139<B, O> xmap(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        return method_56437((b, o) -> encode(b, from.apply(o)), b -> to.apply(decode(b)));
    }

    @SuppressWarnings("unchecked")
    default <S extends B> class_9139<S, V> cast() { return (class_9139<S, V>) this; }

    static <B, C, T1, T2> class_9139<B, C> tuple(class_9139<? super B, T1> c1, Function<C, T1> f1, class_9139<? super B, T2> c2, Function<C, T2> f2,
                                                  BiFunction<T1, T2, C> to) {
        return method_56437((b, v) -> { c1.encode(b, f1.apply(v)); c2.encode(b, f2.apply(v)); }, b -> to.apply(c1.decode(b), c2.decode(b)));
    }

    /** tuple of three */
    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> f1, class_9139<? super B, T2> c2, Function<C, T2> f2,
                                                             class_9139<? super B, T3> c3, Function<C, T3> f3, Function3<T1, T2, T3, C> to) {
        return method_56437((b, v) -> { c1.encode(b, f1.apply(v)); c2.encode(b, f2.apply(v)); c3.encode(b, f3.apply(v)); },
                b -> { T1 a = c1.decode(b); T2 c = c2.decode(b); return to.apply(a, c, c3.decode(b)); });
    }
}
