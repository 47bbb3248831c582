// Stand-in for Minecraft 1.21.1 net.minecraft.class_364 (Element): input callbacks of a GUI element, all ignored by default.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    default boolean method_25406(double mouseX, double mouseY, int button) { return false; }

    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }

    default boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    default boolean charTyped(char chr, int modifiers) { return false; }

    default boolean method_25405(double mouseX, double mouseY) { return false; }

    /**
     * Setting focus is a no-op by default in this stub, whereas Minecraft's element declares it
     * abstract.
     */
    default void method_25365(boolean focused) { }
}
