// Stand-in for Minecraft 1.21.1 net.minecraft.class_124 (Formatting): chat colours and modifiers. GRAY keeps its intermediary name field_1080 (the mod calls it); the others carry Yarn names.
package net.minecraft;

import java.util.Arrays;

public enum class_124 {
    BLACK("black", '0', 0x000000), DARK_BLUE("dark_blue", '1', 0x0000AA), DARK_GREEN("dark_green", '2', 0x00AA00),
    DARK_AQUA("dark_aqua", '3', 0x00AAAA), DARK_RED("dark_red", '4', 0xAA0000), DARK_PURPLE("dark_purple", '5', 0xAA00AA),
    GOLD("gold", '6', 0xFFAA00), field_1080("gray", '7', 0xAAAAAA), DARK_GRAY("dark_gray", '8', 0x555555),
    BLUE("blue", '9', 0x5555FF), GREEN("green", 'a', 0x55FF55), AQUA("aqua", 'b', 0x55FFFF), RED("red", 'c', 0xFF5555),
    LIGHT_PURPLE("light_purple", 'd', 0xFF55FF), YELLOW("yellow", 'e', 0xFFFF55), WHITE("white", 'f', 0xFFFFFF),
    OBFUSCATED("obfuscated", 'k', null), BOLD("bold", 'l', null), STRIKETHROUGH("strikethrough", 'm', null),
    UNDERLINE("underline", 'n', null), ITALIC("italic", 'o', null), RESET("reset", 'r', null);

    private final String name;
    private final char code;
    private final Integer colorValue;

    class_124(String name, char code, Integer colorValue) {
        this.name = name;
        this.code = code;
        this.colorValue = colorValue;
    }

    public Integer method_532() { return colorValue; }

    public String getName() { return name; }

    public char getCode() { return code; }

    public boolean isColor() { return colorValue != null; }

    public boolean isModifier() { return colorValue == null && this != RESET; }

    public static class_124 byName(String name) {
        // Only an exact case-insensitive match counts here; Minecraft first strips non-letters, so
        // "dark red" also finds DARK_RED there.
        return Arrays.stream(values()).filter(f -> f.name.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override public String toString() { return "\u00a7" + code; }
}
