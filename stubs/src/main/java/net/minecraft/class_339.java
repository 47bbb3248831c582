// Stand-in for Minecraft 1.21.1 net.minecraft.class_339 (ClickableWidget): a positioned, hoverable, clickable GUI widget.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021 {
    private static final class_3414 CLICK = class_3414.of(class_2960.method_60655("minecraft", "ui.button.click"));
    public int field_22758, field_22759;
    public boolean field_22762;
    protected class_2561 message;
    private final int x, y;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        field_22758 = width;
        field_22759 = height;
        this.message = message;
    }

    @Override public int method_46426() { return x; }

    @Override public int method_46427() { return y; }

    public int method_55442() { return method_46426() + field_22758; }

    public int method_55443() { return method_46427() + field_22759; }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        field_22762 = mouseX >= method_46426() && mouseY >= method_46427() && mouseX < method_55442() && mouseY < method_55443();
        method_48579(context, mouseX, mouseY, delta);
    }

    public abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    @Override public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button and the bounds are checked here and in the hover test below.
        // Minecraft's widget also requires the widget to be active and visible before it takes a
        // click.
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25354(class_310.method_1551().method_1483());
        onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) { }

    @Override public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= method_46426() && mouseY >= method_46427() && mouseX < method_55442() && mouseY < method_55443();
    }

    public void method_25354(class_1144 soundManager) { soundManager.method_4873(class_1109.method_4758(CLICK, 1f)); }

    @Override public void method_25365(boolean focused) { this.focused = focused; }

    public boolean isFocused() { return focused; }
}
