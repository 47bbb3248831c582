// Stand-in for Minecraft 1.21.1 net.minecraft.class_350 (EntryListWidget): a scrollable list of fixed-height rows; clicks go to the row under the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class class_350<E extends class_350.class_351<E>> extends class_339 implements class_4069 {
    public final int field_22741;
    private final List<E> entries = new ArrayList<>();
    private double scrollAmount;
    private class_364 focused;
    private boolean dragging, scrolling;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43470(""));
        field_22741 = itemHeight;
    }

    @Override public List<E> method_25396() { return entries; }

    public int method_25321(E entry) {
        entries.add(entry);
        entry.parentList = this;
        return entries.size() - 1;
    }

    public void method_25339() {
        entries.clear();
        focused = null;
    }

    public E method_25326(int index) { return entries.get(index); }

    public int method_25340() { return entries.size(); }

    public int method_25322() { return 220; }

    public int method_25342() { return method_46426() + field_22758 / 2 - method_25322() / 2 + 2; }

    public int method_31383() { return method_25342() + method_25322(); }

    public int method_25329() { return method_55442() - 6; }

    public int method_25337(int index) { return method_46427() + 4 - (int) scrollAmount + index * field_22741; }

    public int getMaxPosition() { return entries.size() * field_22741; }

    public int method_25331() { return Math.max(0, getMaxPosition() - (field_22759 - 4)); }

    public double method_25341() { return scrollAmount; }

    public void method_25307(double amount) { scrollAmount = Math.max(0, Math.min(amount, method_25331())); }

    public boolean method_57717() { return method_25331() > 0; }

    public E method_25308(double x, double y) {
        int m = (int) Math.floor(y - method_46427()) - 4 + (int) scrollAmount, i = m / field_22741;
        return x >= method_25342() && x < method_31383() && m >= 0 && i < entries.size() ? entries.get(i) : null;
    }

    /**
     * Only the rows are drawn, inside a scissor that does nothing in this stub. No background,
     * selection highlight or scrollbar is painted, unlike Minecraft's entry list.
     */
    @Override public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_44379(method_46426(), method_46427(), method_55442(), method_55443());
        renderList(context, mouseX, mouseY, delta);
        context.method_44380();
    }

    public void renderList(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < method_25340(); i++) {
            int top = method_25337(i);
            if (top + field_22741 >= method_46427() && top <= method_55443())
                method_44397(context, mouseX, mouseY, delta, i, method_25342(), top, method_25322(), field_22741 - 4);
        }
    }

    public void method_44397(class_332 context, int mouseX, int mouseY, float delta, int index, int x, int y, int entryWidth, int entryHeight) {
        E entry = method_25326(index);
        boolean hovered = method_25405(mouseX, mouseY) && Objects.equals(method_25308(mouseX, mouseY), entry);
        entry.method_25343(context, index, y, x, entryWidth, entryHeight, mouseX, mouseY, hovered, delta);
    }

    @Override public boolean method_25402(double x, double y, int button) {
        scrolling = button == 0 && method_57717() && x >= method_25329() && x < method_25329() + 6;
        if (!method_25405(x, y)) return false;
        E entry = method_25308(x, y);
        if (entry != null && entry.method_25402(x, y, button)) {
            setFocused(entry);
            setDragging(true);
            return true;
        }
        return scrolling;
    }

    @Override public boolean method_25403(double x, double y, int button, double dx, double dy) {
        if (class_4069.super.method_25403(x, y, button, dx, dy)) return true;
        if (button != 0 || !scrolling) return false;
        if (y < method_46427()) method_25307(0);
        else if (y > method_55443()) method_25307(method_25331());
        else {
            int thumb = Math.max(32, Math.min(field_22759 - 8, field_22759 * field_22759 / Math.max(1, getMaxPosition())));
            method_25307(scrollAmount + dy * Math.max(1, method_25331() / Math.max(1, field_22759 - thumb)));
        }
        return true;
    }

    @Override public boolean method_25401(double x, double y, double h, double v) {
        method_25307(scrollAmount - v * field_22741 / 2);
        return true;
    }

    @Override public class_364 method_25399() { return focused; }

    @Override public void setFocused(class_364 focused) { this.focused = focused; }

    @Override public boolean isDragging() { return dragging; }

    @Override public void setDragging(boolean dragging) { this.dragging = dragging; }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        class_350<E> parentList;

        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta);

        @Override public boolean method_25405(double mouseX, double mouseY) {
            return Objects.equals(parentList.method_25308(mouseX, mouseY), this);
        }
    }
}
