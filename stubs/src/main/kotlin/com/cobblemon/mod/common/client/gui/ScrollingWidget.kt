// Stand-in for Cobblemon com.cobblemon.mod.common.client.gui.ScrollingWidget: a clipped, scrollable entry list with its own scrollbar.
package com.cobblemon.mod.common.client.gui

import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_4280

abstract class ScrollingWidget<T : ScrollingWidget.Slot<T>>(
    top: Int, var left: Int, width: Int, height: Int, slotHeight: Int, val scrollBarWidth: Int
) : class_4280<T>(class_310.method_1551(), width, height, top, slotHeight) {
    override fun method_48579(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        context.method_44379(method_46426(), method_46427(), method_55442(), method_55443())
        renderList(context, mouseX, mouseY, delta)
        context.method_44380()
        if (method_57717()) renderScrollbar(context, mouseX, mouseY, delta)
    }

    /** Rows span the widget's own width. */
    override fun method_25322() = field_22758

    override fun method_25329() = left + field_22758 - scrollBarWidth

    open fun renderScrollbar(context: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        val max = method_25331().coerceAtLeast(1)
        val x = method_25329()
        val bar = (field_22759 * field_22759 / (max + field_22759)).coerceIn(8, field_22759)
        val y = method_46427() + (method_25341() * (field_22759 - bar) / max).toInt()
        context.method_25294(x, y, x + scrollBarWidth, y + bar, -0x7f7f80)
    }

    abstract class Slot<T : Slot<T>> : class_4280.class_4281<T>()
}
