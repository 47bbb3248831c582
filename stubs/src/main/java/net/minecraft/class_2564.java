// Stand-in for Minecraft 1.21.1 net.minecraft.class_2564 (Texts): text helpers.
package net.minecraft;

public final class class_2564 {
    private class_2564() {}

    /** bracketed: "[text]" through the vanilla chat.square_brackets key. */
    public static class_5250 method_10885(class_2561 text) { return class_2561.method_43469("chat.square_brackets", text); }
}
