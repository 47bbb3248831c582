// Stand-in for Minecraft 1.21.1 net.minecraft.class_9285 (AttributeModifiersComponent): only its number format for modifier tooltips.
package net.minecraft;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class class_9285 {
    private class_9285() {}

    public static final DecimalFormat field_49329 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
}
