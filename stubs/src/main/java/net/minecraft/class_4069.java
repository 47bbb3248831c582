// Stand-in for Minecraft 1.21.1 net.minecraft.class_4069 (ParentElement): routes input to children / the focused child.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    class_364 method_25399();

    void setFocused(class_364 focused);

    boolean isDragging();

    void setDragging(boolean dragging);

    default Optional<class_364> hoveredElement(double x, double y) {
        for (class_364 e : method_25396()) if (e.method_25405(x, y)) return Optional.of(e);
        return Optional.empty();
    }

    @Override default boolean method_25402(double x, double y, int button) {
        // The loop walks a copy of the children, so a click handler may add or remove children
        // without breaking it. Minecraft's parent element iterates the live list.
        for (class_364 e : List.copyOf(method_25396())) {
            if (e.method_25402(x, y, button)) {
                setFocused(e);
                if (button == 0) setDragging(true);
                return true;
            }
        }
        return false;
    }

    @Override default boolean method_25406(double x, double y, int button) {
        if (button != 0 || !isDragging()) return false;
        setDragging(false);
        return method_25399() != null && method_25399().method_25406(x, y, button);
    }

    @Override default boolean method_25403(double x, double y, int button, double dx, double dy) {
        return method_25399() != null && isDragging() && button == 0 && method_25399().method_25403(x, y, button, dx, dy);
    }

    @Override default boolean method_25401(double x, double y, double h, double v) {
        return hoveredElement(x, y).filter(e -> e.method_25401(x, y, h, v)).isPresent();
    }

    @Override default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return method_25399() != null && method_25399().method_25404(keyCode, scanCode, modifiers);
    }

    @Override default boolean charTyped(char chr, int modifiers) {
        return method_25399() != null && method_25399().charTyped(chr, modifiers);
    }
}
