// Stand-in for Minecraft 1.21.1 net.minecraft.class_332 (DrawContext): draws nothing; records text and texture draws (positions through the matrix stack) and reports textures missing from the classpath assets once.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.server.HostConsole;

public class class_332 {
    /** A recorded text draw; {@code tooltip} = drawn on the tooltip layer (z >= 400). */
    public record DrawnText(int x, int y, boolean tooltip, String text) { }

    public record DrawnTexture(class_2960 id, int x, int y, int width, int height) { }

    private static final Set<class_2960> CHECKED = new HashSet<>();
    private final class_4587 matrices = new class_4587(this);
    private final List<DrawnText> texts = new ArrayList<>();
    private final List<DrawnTexture> textures = new ArrayList<>();

    public List<DrawnText> getDrawnTexts() { return texts; }

    public List<DrawnTexture> getDrawnTextures() { return textures; }

    public class_4587 method_51448() { return matrices; }

    public int drawText(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        texts.add(new DrawnText(matrices.transformX(x), matrices.transformY(y), matrices.z() >= 400, text.getString()));
        return x + renderer.method_27525(text);
    }

    public void drawTexture(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        if (CHECKED.add(texture) && class_332.class.getClassLoader().getResource("assets/" + texture.method_12836() + "/" + texture.method_12832()) == null)
            HostConsole.out().println("[missing texture] " + texture);
        recordTexture(texture, x, y, width, height);
    }

    void recordTexture(class_2960 texture, int x, int y, int width, int height) {
        textures.add(new DrawnTexture(texture, matrices.transformX(x), matrices.transformY(y), width, height));
    }

    /**
     * The fill, gradient, line and scissor methods from here down have empty bodies in this stub.
     * They draw and record nothing, unlike Minecraft's draw context, which paints the shape or
     * clips later drawing.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) { }

    public void method_51737(int x1, int y1, int x2, int y2, int z, int color) { }

    public void method_33284(int x1, int y1, int x2, int y2, int z, int colorStart, int colorEnd) { }

    public void method_25292(int x1, int x2, int y, int color) { }

    public void method_25301(int x, int y1, int y2, int color) { }

    public void method_44379(int x1, int y1, int x2, int y2) { }

    public void method_44380() { }
}
