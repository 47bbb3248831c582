// Stand-in for Minecraft 1.21.1 net.minecraft.class_5251 (TextColor): an RGB text colour, optionally named after a Formatting colour.
package net.minecraft;

import com.mojang.serialization.DataResult;
import java.util.Objects;

public final class class_5251 {
    private final int rgb;
    private final String name;

    private class_5251(int rgb, String name) {
        this.rgb = rgb & 0xFFFFFF;
        this.name = name;
    }

    public static class_5251 fromRgb(int rgb) { return new class_5251(rgb, null); }

    public static class_5251 fromFormatting(class_124 f) { return f.isColor() ? new class_5251(f.method_532(), f.getName()) : null; }

    /** Accepts a colour name ("gray") or "#RRGGBB". */
    public static DataResult<class_5251> parse(String s) {
        if (s.startsWith("#")) {
            // No range check here: a negative value or one above 0xFFFFFF is masked to 24 bits,
            // where vanilla returns an out-of-range error.
            try { return DataResult.success(fromRgb(Integer.parseInt(s.substring(1), 16))); }
            catch (NumberFormatException e) { return DataResult.error(() -> "Invalid color value: " + s); }
        }
        class_124 f = class_124.byName(s);
        return f != null && f.isColor() ? DataResult.success(fromFormatting(f)) : DataResult.error(() -> "Invalid color name: " + s);
    }

    public int getRgb() { return rgb; }

    public String getHexCode() { return String.format("#%06X", rgb); }

    public String getName() { return name != null ? name : getHexCode(); }

    @Override public boolean equals(Object o) { return o instanceof class_5251 c && rgb == c.rgb && Objects.equals(name, c.name); }

    @Override public int hashCode() { return Objects.hash(rgb, name); }

    @Override public String toString() { return getName(); }
}
