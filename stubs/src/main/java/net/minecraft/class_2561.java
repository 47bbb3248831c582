// Stand-in for Minecraft 1.21.1 net.minecraft.class_2561 (Text): a text component (content, style, siblings).
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.List;
import java.util.Optional;

public interface class_2561 extends Message, class_5348 {
    class_2583 method_10866();

    class_7417 getContent();

    List<class_2561> getSiblings();

    @Override default String getString() { return class_5348.super.getString(); }

    @Override default <T> Optional<T> visit(class_5348.Visitor<T> visitor) {
        Optional<T> r = getContent().visit(visitor);
        for (class_2561 s : getSiblings()) {
            if (r.isPresent()) break;
            r = s.visit(visitor);
        }
        return r;
    }

    default class_5250 method_27661() { return class_5250.of(getContent()).method_10862(method_10866()).appendAll(getSiblings()); }

    static class_5250 empty() { return class_5250.of(class_8828.EMPTY); }

    static class_5250 method_43470(String string) { return class_5250.of(class_8828.of(string)); }

    static class_5250 method_43471(String key) { return class_5250.of(new class_2588(key, new Object[0])); }

    static class_5250 method_43469(String key, Object... args) { return class_5250.of(new class_2588(key, args)); }

    /** Like translatable, but arguments other than texts, numbers, booleans and strings are turned into strings. */
    static class_5250 method_54159(String key, Object... args) {
        Object[] a = new Object[args.length];
        for (int i = 0; i < a.length; i++) {
            Object o = args[i];
            a[i] = o instanceof class_2561 || o instanceof Number || o instanceof Boolean || o instanceof String ? o : String.valueOf(o);
        }
        return method_43469(key, a);
    }
}
