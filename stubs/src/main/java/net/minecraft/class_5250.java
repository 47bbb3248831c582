// Stand-in for Minecraft 1.21.1 net.minecraft.class_5250 (MutableText): the mutable text component implementation.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

public final class class_5250 implements class_2561 {
    private final class_7417 content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.EMPTY;

    private class_5250(class_7417 content) { this.content = content; }

    public static class_5250 of(class_7417 content) { return new class_5250(content); }

    @Override public class_7417 getContent() { return content; }

    @Override public List<class_2561> getSiblings() { return siblings; }

    @Override public class_2583 method_10866() { return style; }

    public class_5250 method_10862(class_2583 style) { this.style = style; return this; }

    public class_5250 styled(UnaryOperator<class_2583> op) { return method_10862(op.apply(style)); }

    /** fillStyle: the given style's set attributes win over this text's own. */
    public class_5250 method_27696(class_2583 override) { return method_10862(override.withParent(style)); }

    public class_5250 method_27692(class_124 formatting) { return method_10862(style.withFormatting(formatting)); }

    public class_5250 method_54663(int rgb) { return method_10862(style.withColor(rgb)); }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }

    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }

    class_5250 appendAll(List<class_2561> texts) { siblings.addAll(texts); return this; }

    @Override public boolean equals(Object o) {
        return this == o || o instanceof class_5250 t && content.equals(t.content) && style.equals(t.style) && siblings.equals(t.siblings);
    }

    @Override public int hashCode() { return Objects.hash(content, style, siblings); }

    /**
     * Formats differently from vanilla, which appends style and siblings inside one pair of
     * brackets labelled style= and siblings=.
     */
    @Override public String toString() { return content + (style.isEmpty() ? "" : " " + style) + (siblings.isEmpty() ? "" : " " + siblings); }
}
