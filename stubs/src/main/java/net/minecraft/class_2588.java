// Stand-in for Minecraft 1.21.1 net.minecraft.class_2588 (TranslatableTextContent): a translation key with %s / %1$s / %% arguments.
package net.minecraft;

import java.util.Arrays;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class class_2588 implements class_7417 {
    private static final Pattern ARG_FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() { return key; }

    public Object[] getArgs() { return args; }

    /**
     * Hands the visitor the whole formatted string in a single accept call, unlike Minecraft,
     * which visits each literal piece and argument text in turn and stops at the first non-empty
     * result.
     */
    @Override public <T> Optional<T> visit(class_5348.Visitor<T> visitor) { return visitor.accept(format()); }

    /** Vanilla rules: unknown key prints the key; a malformed pattern or a missing argument prints the raw translation. */
    private String format() {
        String tr = class_2477.getInstance().get(key);
        StringBuilder sb = new StringBuilder();
        Matcher m = ARG_FORMAT.matcher(tr);
        int last = 0, next = 0;
        while (m.find()) {
            sb.append(tr, last, m.start());
            last = m.end();
            if ("%".equals(m.group(2)) && m.group(1) == null) { sb.append('%'); continue; }
            if (!"s".equals(m.group(2))) return tr;
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (i < 0 || i >= args.length) return tr;
            Object a = args[i];
            sb.append(a instanceof class_2561 t ? t.getString() : String.valueOf(a));
        }
        return sb.append(tr.substring(last)).toString();
    }

    @Override public boolean equals(Object o) {
        return this == o || o instanceof class_2588 t && key.equals(t.key) && Arrays.equals(args, t.args);
    }

    @Override public int hashCode() { return 31 * key.hashCode() + Arrays.hashCode(args); }

    @Override public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
