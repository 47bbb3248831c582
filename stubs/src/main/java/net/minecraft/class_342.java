// Stand-in for Minecraft 1.21.1 net.minecraft.class_342 (TextFieldWidget): a one-line edit box (typing appends, backspace deletes, max 32 chars).
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private class_2561 placeholder;
    private Consumer<String> changedListener;
    private boolean drawsBackground = true;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public String method_1882() { return text; }

    public void method_1852(String text) {
        this.text = text.length() > 32 ? text.substring(0, 32) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    public void method_1863(Consumer<String> listener) { changedListener = listener; }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public void method_1858(boolean drawsBackground) { this.drawsBackground = drawsBackground; }

    @Override public boolean charTyped(char chr, int modifiers) {
        if (!isFocused() || chr < ' ' || chr == 127 || chr == '\u00a7') return false;
        // In this stub a typed character is always appended at the end, and backspace removes the
        // last character. Minecraft's text field edits at its cursor and selection instead.
        method_1852(text + chr);
        return true;
    }

    @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!isFocused() || keyCode != 259) return false;
        if (!text.isEmpty()) method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = drawsBackground ? method_46426() + 4 : method_46426(), y = drawsBackground ? method_46427() + (field_22759 - 8) / 2 : method_46427();
        if (text.isEmpty()) {
            if (placeholder != null) context.drawText(textRenderer, placeholder, x, y, -1, true);
        } else context.drawText(textRenderer, class_2561.method_43470(text), x, y, -1, true);
    }
}
