// Stand-in for Minecraft 1.21.1 net.minecraft.class_8824 (TextCodecs): the text component codec (plain string, list, or {"text"|"translate"+"with", style keys, "extra"}).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class class_8824 {
    private class_8824() {}

    public static final Codec<class_2561> field_46597 = new Codec<>() {
        @Override public <T> DataResult<Pair<class_2561, T>> decode(DynamicOps<T> ops, T input) {
            try { return DataResult.success(Pair.of(read(ops, input), ops.empty())); }
            catch (IllegalArgumentException e) { return DataResult.error(e::getMessage); }
        }

        @Override public <T> DataResult<T> encode(class_2561 text, DynamicOps<T> ops, T prefix) {
            return ops.mergeToPrimitive(prefix, write(ops, text));
        }

        @Override public String toString() { return "TextCodec"; }
    };

    private static <T> class_2561 read(DynamicOps<T> ops, T in) {
        DataResult<String> str = ops.getStringValue(in);
        if (str.result().isPresent()) return class_2561.method_43470(str.result().get());
        DataResult<MapLike<T>> mapResult = ops.getMap(in);
        if (mapResult.result().isEmpty()) {
            List<T> list = ops.getStream(in).result().orElseThrow(() -> new IllegalArgumentException("Not a text component: " + in)).toList();
            if (list.isEmpty()) throw new IllegalArgumentException("Empty text component list");
            class_5250 t = read(ops, list.get(0)).method_27661();
            list.subList(1, list.size()).forEach(e -> t.method_10852(read(ops, e)));
            return t;
        }
        MapLike<T> m = mapResult.result().get();
        class_5250 t;
        // Only "text" and "translate" content is read here, and anything else throws; Minecraft's
        // codec also decodes score, selector, keybind and nbt content, and reads a translation's
        // "fallback", which this stub ignores.
        if (m.get("text") != null) t = class_2561.method_43470(string(ops, m.get("text")));
        else if (m.get("translate") != null) {
            List<Object> args = m.get("with") == null ? List.of() : list(ops, m.get("with"), e -> {
                if (ops.getStringValue(e).result().isPresent()) return ops.getStringValue(e).result().get();
                if (ops.getMap(e).result().isPresent() || ops.getStream(e).result().isPresent()) return read(ops, e);
                return ops.getNumberValue(e).result().orElseThrow(() -> new IllegalArgumentException("Bad translation argument: " + e));
            });
            t = class_2561.method_43469(string(ops, m.get("translate")), args.toArray());
        } else throw new IllegalArgumentException("Text component needs \"text\" or \"translate\": " + in);
        class_2583 s = class_2583.EMPTY;
        if (m.get("color") != null) {
            String c = string(ops, m.get("color"));
            s = s.withColor(class_5251.parse(c).result().orElseThrow(() -> new IllegalArgumentException("Invalid color: " + c)));
        }
        // Style reading covers the colour, the five flags and the font only; clickEvent,
        // hoverEvent and insertion, which Minecraft's style codec reads, are dropped without an
        // error.
        s = new class_2583(s.color, bool(ops, m.get("bold")), bool(ops, m.get("italic")), bool(ops, m.get("underlined")),
                bool(ops, m.get("strikethrough")), bool(ops, m.get("obfuscated")),
                m.get("font") == null ? null : class_2960.method_60654(string(ops, m.get("font"))));
        t.method_10862(s);
        if (m.get("extra") != null) list(ops, m.get("extra"), e -> read(ops, e)).forEach(t::method_10852);
        return t;
    }

    private static <T> String string(DynamicOps<T> ops, T v) {
        return ops.getStringValue(v).result().orElseThrow(() -> new IllegalArgumentException("Not a string: " + v));
    }

    private static <T> Boolean bool(DynamicOps<T> ops, T v) {
        return v == null ? null : ops.getBooleanValue(v).result().orElseThrow(() -> new IllegalArgumentException("Not a boolean: " + v));
    }

    private static <T, R> List<R> list(DynamicOps<T> ops, T v, Function<T, R> f) {
        return ops.getStream(v).result().orElseThrow(() -> new IllegalArgumentException("Not a list: " + v)).map(f).toList();
    }

    private static <T> T write(DynamicOps<T> ops, class_2561 text) {
        class_2583 s = text.method_10866();
        if (text.getContent() instanceof class_8828 p && s.isEmpty() && text.getSiblings().isEmpty()) return ops.createString(p.string());
        Map<T, T> m = new LinkedHashMap<>();
        // Content other than plain text or a translation is flattened to its string under "text",
        // whereas Minecraft's codec keeps that content's own type and fields.
        if (text.getContent() instanceof class_2588 tr) {
            m.put(ops.createString("translate"), ops.createString(tr.getKey()));
            if (tr.getArgs().length > 0) m.put(ops.createString("with"), ops.createList(java.util.Arrays.stream(tr.getArgs()).map(a ->
                    a instanceof class_2561 t ? write(ops, t) : a instanceof Number n ? ops.createNumeric(n)
                    : a instanceof Boolean b ? ops.createBoolean(b) : ops.createString(String.valueOf(a)))));
        } else m.put(ops.createString("text"), ops.createString(text.getContent() instanceof class_8828 p ? p.string() : text.getString()));
        if (s.color != null) m.put(ops.createString("color"), ops.createString(s.color.getName()));
        putBool(ops, m, "bold", s.bold);
        putBool(ops, m, "italic", s.italic);
        putBool(ops, m, "underlined", s.underlined);
        putBool(ops, m, "strikethrough", s.strikethrough);
        putBool(ops, m, "obfuscated", s.obfuscated);
        if (s.font != null) m.put(ops.createString("font"), ops.createString(s.font.toString()));
        if (!text.getSiblings().isEmpty()) m.put(ops.createString("extra"), ops.createList(text.getSiblings().stream().map(e -> write(ops, e))));
        return ops.createMap(m);
    }

    private static <T> void putBool(DynamicOps<T> ops, Map<T, T> m, String k, Boolean b) {
        if (b != null) m.put(ops.createString(k), ops.createBoolean(b));
    }
}
