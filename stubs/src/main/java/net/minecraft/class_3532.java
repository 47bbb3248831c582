// Stand-in for Minecraft 1.21.1 net.minecraft.class_3532 (MathHelper): numeric helpers.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    /** clamp */
    public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    /** lerp */
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
}
