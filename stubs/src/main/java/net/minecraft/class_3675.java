// Stand-in for Minecraft 1.21.1 net.minecraft.class_3675 (InputUtil): key types and GLFW key codes by name.
package net.minecraft;

public class class_3675 {
    public enum class_307 { field_1668 }

    public record class_306(class_307 type, int code) { }

    /** "key.keyboard.<name>" (a-z, 0-9, space, escape, enter, backspace) → key, or null. */
    public static class_306 fromTranslationKey(String translationKey) {
        String n = translationKey.substring("key.keyboard.".length());
        int code = n.matches("[a-z0-9]") ? Character.toUpperCase(n.charAt(0)) : switch (n) {
            case "space" -> 32; case "escape" -> 256; case "enter" -> 257; case "backspace" -> 259; default -> -1;
        };
        // A name outside this short list gives null here, where Minecraft's InputUtil throws.
        return code < 0 ? null : new class_306(class_307.field_1668, code);
    }
}
