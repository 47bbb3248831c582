// Stand-in for Minecraft 1.21.1 net.minecraft.class_156 (Util): general helpers.
package net.minecraft;

public final class class_156 {
    private class_156() {}

    /** createTranslationKey: "type.namespace.path" (slashes become dots), or "type.unregistered_sadface" for no id. */
    public static String method_646(String type, class_2960 id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
}
