// Stand-in for Minecraft 1.21.1 net.minecraft.class_8001 (HoveredTooltipPositioner): tooltip beside the cursor, kept inside the screen.
package net.minecraft;

import org.joml.Vector2i;
import org.joml.Vector2ic;

public class class_8001 implements class_8000 {
    public static final class_8000 field_41687 = new class_8001();

    @Override public Vector2ic method_47944(int screenWidth, int screenHeight, int x, int y, int width, int height) {
        int px = x + 12, py = y - 12;
        if (px + width > screenWidth) px = Math.max(x - 24 - width, 4);
        if (py + height + 3 > screenHeight) py = screenHeight - height - 3;
        return new Vector2i(px, py);
    }
}
