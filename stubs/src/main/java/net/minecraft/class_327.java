// Stand-in for Minecraft 1.21.1 net.minecraft.class_327 (TextRenderer): fixed metrics, 6 px per character, 9 px lines.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_5348 text) { return text.getString().length() * 6; }
}
