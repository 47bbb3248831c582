// Stand-in for Minecraft 1.21.1 net.minecraft.class_4185 (ButtonWidget): runs its press action when clicked.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_339 {
    public static final class_7841 field_40754 = Supplier::get;
    protected final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override public void onClick(double mouseX, double mouseY) { onPress.onPress(this); }

    /**
     * Only the centred label is drawn in this stub, with no button texture, unlike Minecraft's
     * button.
     */
    @Override public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_327 r = class_310.method_1551().field_1772;
        context.drawText(r, message, method_46426() + (field_22758 - r.method_27525(message)) / 2, method_46427() + (field_22759 - 8) / 2, -1, true);
    }

    public interface class_4241 { void onPress(class_4185 button); }

    public interface class_7841 { class_5250 createNarrationMessage(Supplier<class_5250> textSupplier); }
}
