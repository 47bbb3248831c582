// Stand-in for Minecraft 1.21.1 net.minecraft.class_9135 (PacketCodecs): basic packet codecs; codec/registryCodec write any Codec's JSON form as a string.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.ByteBuf;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.IntFunction;

public final class class_9135 {
    private class_9135() {}

    /** BOOL */
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56437(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    /** INTEGER (4 bytes) */
    public static final class_9139<ByteBuf, Integer> field_49675 = class_9139.method_56437(ByteBuf::writeInt, ByteBuf::readInt);
    public static final class_9139<ByteBuf, Integer> VAR_INT = class_9139.method_56437(class_2540::writeVarInt, class_2540::readVarInt);
    public static final class_9139<ByteBuf, Double> DOUBLE = class_9139.method_56437(ByteBuf::writeDouble, ByteBuf::readDouble);
    public static final class_9139<ByteBuf, String> STRING = class_9139.method_56437(class_2540::writeString, class_2540::readString);

    /**
     * Values cross the wire as the codec's JSON form written as a string, unlike Minecraft's codec
     * and registryCodec, which write NBT.
     */
    private static <B extends ByteBuf, T> class_9139<B, T> json(Codec<T> codec, Function<B, DynamicOps<JsonElement>> ops) {
        return class_9139.method_56437((b, v) -> class_2540.writeString(b, codec.encodeStart(ops.apply(b), v).getOrThrow().toString()),
                b -> codec.parse(ops.apply(b), JsonParser.parseString(class_2540.readString(b))).getOrThrow());
    }

    public static <T> class_9139<ByteBuf, T> codec(Codec<T> codec) { return json(codec, b -> JsonOps.INSTANCE); }

    /** registryCodec: like codec, with registry-aware ops from the buffer's registry manager */
    public static <T> class_9139<class_9129, T> method_56896(Codec<T> codec) {
        return json(codec, b -> b.method_56349().method_57093(JsonOps.INSTANCE));
    }

    /** registryValue: a registered value, written as its id */
    public static <T> class_9139<class_9129, T> method_56365(class_5321<? extends class_2378<T>> key) {
        class_9139<class_9129, class_6880<T>> entries = registryEntry(key);
        return class_9139.method_56437((b, v) -> entries.encode(b, b.method_56349().<T>method_30530(key).getEntry(v)), b -> entries.decode(b).comp_349());
    }

    /** A registry entry, written as its id. */
    public static <T> class_9139<class_9129, class_6880<T>> registryEntry(class_5321<? extends class_2378<T>> key) {
        // An entry is written as its id string, whereas Minecraft writes a registry entry as its
        // numeric raw id in a var-int.
        return class_9139.method_56437(
                (b, e) -> class_2540.writeString(b, e.getKey().orElseThrow(() -> new IllegalArgumentException("Unregistered entry: " + e)).method_29177().toString()),
                b -> {
                    class_2960 id = class_2960.method_60654(class_2540.readString(b));
                    return b.method_56349().method_30530(key).method_55841(id).orElseThrow(() -> new IllegalArgumentException("Unknown id in " + key + ": " + id));
                });
    }

    /**
     * map: a var-int size, then the key/value pairs. M is left free (not tied to the factory's type) so that Kotlin callers
     * may use a codec built with { LinkedHashMap() } for any Map; decoding gives the factory's map.
     */
    @SuppressWarnings("unchecked")
    public static <B extends ByteBuf, K, V, M extends Map<K, V>> class_9139<B, M> method_56377(IntFunction<? extends Map<K, V>> factory, class_9139<? super B, K> keyCodec,
                                                                                              class_9139<? super B, V> valueCodec) {
        return class_9139.method_56437((b, m) -> {
            class_2540.writeVarInt(b, m.size());
            m.forEach((k, v) -> { keyCodec.encode(b, k); valueCodec.encode(b, v); });
        }, b -> {
            int n = class_2540.readVarInt(b);
            M m = (M) factory.apply(n);
            for (int i = 0; i < n; i++) {
                K k = keyCodec.decode(b);
                m.put(k, valueCodec.decode(b));
            }
            return m;
        });
    }

    public static <B extends ByteBuf, V, C extends Collection<V>> class_9139<B, C> collection(IntFunction<C> factory, class_9139<? super B, V> elementCodec) {
        return class_9139.method_56437((b, c) -> {
            class_2540.writeVarInt(b, c.size());
            c.forEach(e -> elementCodec.encode(b, e));
        }, b -> {
            int n = class_2540.readVarInt(b);
            C c = factory.apply(n);
            for (int i = 0; i < n; i++) c.add(elementCodec.decode(b));
            return c;
        });
    }

    public static <B extends ByteBuf, V> class_9139<B, Optional<V>> optional(class_9139<B, V> codec) {
        return class_9139.method_56437((b, o) -> {
            b.writeBoolean(o.isPresent());
            o.ifPresent(v -> codec.encode(b, v));
        }, b -> b.readBoolean() ? Optional.of(codec.decode(b)) : Optional.empty());
    }
}
