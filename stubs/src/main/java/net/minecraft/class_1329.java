// Stand-in for Minecraft 1.21.1 net.minecraft.class_1329 (ClampedEntityAttribute): an attribute whose value stays within [min, max].
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double min, max;

    /**
     * Vanilla throws when min exceeds max or the default lies outside them, and this constructor
     * does not check either.
     */
    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        this.min = min;
        this.max = max;
    }

    @Override public double clamp(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }
}
