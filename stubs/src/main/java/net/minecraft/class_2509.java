// Stand-in for Minecraft 1.21.1 net.minecraft.class_2509 (NbtOps): DynamicOps over NBT tags (booleans are bytes; a list of mixed types wraps its items in {"": item} compounds).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.List;
import java.util.stream.Stream;

public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    private class_2509() {}

    @Override public class_2520 empty() { return class_2520.NbtEnd.INSTANCE; }

    /**
     * Only this stub's tag types have cases, so every other type id, compounds included, goes to
     * convertMap, whereas vanilla NbtOps also has cases for byte, int and long arrays.
     */
    @Override public <U> U convertTo(DynamicOps<U> outOps, class_2520 input) {
        return switch (input.getType()) {
            case class_2520.END_TYPE -> outOps.empty();
            case class_2520.BYTE_TYPE -> outOps.createByte(((class_2520.NbtByte) input).value());
            case class_2520.SHORT_TYPE -> outOps.createShort(((class_2520.NbtShort) input).value());
            case class_2520.INT_TYPE -> outOps.createInt(((class_2520.NbtInt) input).value());
            case class_2520.LONG_TYPE -> outOps.createLong(((class_2520.NbtLong) input).value());
            case class_2520.FLOAT_TYPE -> outOps.createFloat(((class_2520.NbtFloat) input).value());
            case class_2520.DOUBLE_TYPE -> outOps.createDouble(((class_2520.NbtDouble) input).value());
            case class_2520.STRING_TYPE -> outOps.createString(input.asString());
            case class_2520.LIST_TYPE -> convertList(outOps, input);
            default -> convertMap(outOps, input);
        };
    }

    @Override public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2520.AbstractNbtNumber n ? DataResult.success(n.numberValue()) : DataResult.error(() -> "Not a number: " + input);
    }

    /**
     * Boxed Byte, Short, Integer, Long and Float keep their own tag type and a Double gives a
     * double tag. Any other Number whose value is whole and fits an int becomes an int tag, e.g.
     * BigInteger 3 gives NbtInt 3 but BigDecimal 2.5 gives NbtDouble 2.5. Vanilla
     * NbtOps.createNumeric always makes a double tag.
     */
    @Override public class_2520 createNumeric(Number n) {
        if (n instanceof Byte b) return createByte(b);
        if (n instanceof Short s) return createShort(s);
        if (n instanceof Integer i) return createInt(i);
        if (n instanceof Long l) return createLong(l);
        if (n instanceof Float f) return createFloat(f);
        double d = n.doubleValue();
        return d == (int) d && !(n instanceof Double) ? createInt((int) d) : createDouble(d);
    }

    @Override public class_2520 createByte(byte v) { return class_2520.NbtByte.of(v); }
    @Override public class_2520 createShort(short v) { return class_2520.NbtShort.of(v); }
    @Override public class_2520 createInt(int v) { return class_2520.NbtInt.of(v); }
    @Override public class_2520 createLong(long v) { return class_2520.NbtLong.of(v); }
    @Override public class_2520 createFloat(float v) { return class_2520.NbtFloat.of(v); }
    @Override public class_2520 createDouble(double v) { return class_2520.NbtDouble.of(v); }

    @Override public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2520.NbtString s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override public class_2520 createString(String value) { return class_2520.NbtString.of(value); }

    @Override public DataResult<class_2520> mergeToList(class_2520 list, class_2520 value) {
        if (!(list instanceof class_2499) && list != empty()) return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
        return DataResult.success(createList(Stream.concat(list instanceof class_2499 l ? getStream(l).getOrThrow() : Stream.empty(), Stream.of(value))));
    }

    @Override public DataResult<class_2520> mergeToMap(class_2520 map, class_2520 key, class_2520 value) {
        if (!(map instanceof class_2487) && map != empty()) return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        if (!(key instanceof class_2520.NbtString k)) return DataResult.error(() -> "key is not a string: " + key, map);
        class_2487 c = map instanceof class_2487 m ? m.copy() : new class_2487();
        c.method_10566(k.value(), value);
        return DataResult.success(c);
    }

    @Override public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 input) {
        return input instanceof class_2487 c ? DataResult.success(c.getKeys().stream().map(k -> Pair.of(createString(k), c.get(k))))
                : DataResult.error(() -> "Not a map: " + input);
    }

    @Override public class_2520 createMap(Stream<Pair<class_2520, class_2520>> map) {
        class_2487 c = new class_2487();
        map.filter(p -> p.getSecond() != empty()).forEach(p -> c.method_10566(p.getFirst().asString(), p.getSecond()));
        return c;
    }

    @Override public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        return input instanceof class_2499 l ? DataResult.success(l.stream().map(e ->
                e instanceof class_2487 c && c.getSize() == 1 && c.method_10545("") ? c.get("") : e)) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override public class_2520 createList(Stream<class_2520> input) {
        List<class_2520> items = input.toList();
        boolean mixed = items.stream().map(class_2520::getType).distinct().count() > 1;
        class_2499 list = new class_2499();
        for (class_2520 e : items) {
            if (mixed && !(e instanceof class_2487)) {
                class_2487 w = new class_2487();
                w.method_10566("", e);
                e = w;
            }
            list.add(e);
        }
        return list;
    }

    @Override public class_2520 remove(class_2520 input, String key) {
        if (!(input instanceof class_2487 c)) return input;
        class_2487 copy = c.copy();
        copy.remove(key);
        return copy;
    }

    @Override public String toString() { return "NBT"; }
}
