// Stand-in for Minecraft 1.21.1 net.minecraft.class_437 (Screen): holds child widgets, renders them in order, routes input; Esc closes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4069, class_4068 {
    protected final class_2561 title;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789, field_22790;
    private class_364 focused;
    private boolean dragging;

    protected class_437(class_2561 title) { this.title = title; }

    public class_2561 getTitle() { return title; }

    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        setFocused(null);
        method_25426();
    }

    public void method_25426() { }

    public void method_25410(class_310 client, int width, int height) { init(client, width, height); }

    public void method_25393() { }

    public boolean method_25421() { return true; }

    public void method_25419() { field_22787.method_1507(null); }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 d : List.copyOf(drawables)) d.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        method_57734(delta);
        method_57735(context);
    }

    /**
     * The blur and darkening hooks draw nothing in this stub, unlike Minecraft, which paints them
     * behind the widgets.
     */
    public void method_57734(float delta) { }

    public void method_57735(class_332 context) { }

    public <T extends class_364 & class_4068> T method_37063(T child) {
        drawables.add(child);
        children.add(child);
        return child;
    }

    public void method_37066(class_364 child) {
        drawables.remove(child);
        children.remove(child);
    }

    public void method_37067() {
        drawables.clear();
        children.clear();
    }

    @Override public List<? extends class_364> method_25396() { return children; }

    @Override public class_364 method_25399() { return focused; }

    @Override public void setFocused(class_364 focused) {
        if (this.focused != null) this.focused.method_25365(false);
        if (focused != null) focused.method_25365(true);
        this.focused = focused;
    }

    @Override public boolean isDragging() { return dragging; }

    @Override public void setDragging(boolean dragging) { this.dragging = dragging; }

    @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes the screen here, because method_25421 is never consulted. In
        // Minecraft, Escape closes the screen only when that method returns true.
        if (keyCode != 256) return class_4069.super.method_25404(keyCode, scanCode, modifiers);
        method_25419();
        return true;
    }
}
