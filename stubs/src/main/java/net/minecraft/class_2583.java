// Stand-in for Minecraft 1.21.1 net.minecraft.class_2583 (Style): immutable text style (colour, bold, italic, underline, strikethrough, obfuscated, font).
package net.minecraft;

import java.util.Objects;

public final class class_2583 {
    public static final class_2583 EMPTY = new class_2583(null, null, null, null, null, null, null);
    final class_5251 color;
    /**
     * Vanilla Style also has a click event, a hover event and an insertion. This stub has none of
     * them, so equals, hashCode and withParent cover only these seven attributes.
     */
    final Boolean bold, italic, underlined, strikethrough, obfuscated;
    final class_2960 font;

    class_2583(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, class_2960 font) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.font = font;
    }

    public class_5251 getColor() { return color; }

    public boolean isBold() { return bold == Boolean.TRUE; }

    public boolean isItalic() { return italic == Boolean.TRUE; }

    public boolean isUnderlined() { return underlined == Boolean.TRUE; }

    public boolean isStrikethrough() { return strikethrough == Boolean.TRUE; }

    public boolean isObfuscated() { return obfuscated == Boolean.TRUE; }

    public class_2960 getFont() { return font != null ? font : class_2960.ofVanilla("default"); }

    public boolean isEmpty() { return equals(EMPTY); }

    public class_2583 withColor(class_5251 c) { return new class_2583(c, bold, italic, underlined, strikethrough, obfuscated, font); }

    public class_2583 withColor(class_124 f) { return withColor(class_5251.fromFormatting(f)); }

    public class_2583 withColor(int rgb) { return withColor(class_5251.fromRgb(rgb)); }

    public class_2583 method_10982(Boolean b) { return new class_2583(color, b, italic, underlined, strikethrough, obfuscated, font); }

    public class_2583 withItalic(Boolean b) { return new class_2583(color, bold, b, underlined, strikethrough, obfuscated, font); }

    public class_2583 withUnderline(Boolean b) { return new class_2583(color, bold, italic, b, strikethrough, obfuscated, font); }

    public class_2583 withStrikethrough(Boolean b) { return new class_2583(color, bold, italic, underlined, b, obfuscated, font); }

    public class_2583 withObfuscated(Boolean b) { return new class_2583(color, bold, italic, underlined, strikethrough, b, font); }

    public class_2583 withFont(class_2960 f) { return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, f); }

    public class_2583 withFormatting(class_124 f) {
        return switch (f) {
            case OBFUSCATED -> withObfuscated(true);
            case BOLD -> method_10982(true);
            case STRIKETHROUGH -> withStrikethrough(true);
            case UNDERLINE -> withUnderline(true);
            case ITALIC -> withItalic(true);
            case RESET -> EMPTY;
            default -> withColor(f);
        };
    }

    /** Attributes unset here are taken from the parent. */
    public class_2583 withParent(class_2583 p) {
        return new class_2583(color != null ? color : p.color, bold != null ? bold : p.bold, italic != null ? italic : p.italic,
                underlined != null ? underlined : p.underlined, strikethrough != null ? strikethrough : p.strikethrough,
                obfuscated != null ? obfuscated : p.obfuscated, font != null ? font : p.font);
    }

    @Override public boolean equals(Object o) {
        return this == o || o instanceof class_2583 s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
                && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated) && Objects.equals(font, s.font);
    }

    @Override public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, font); }

    @Override public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
                + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + ", font=" + font + "}";
    }
}
