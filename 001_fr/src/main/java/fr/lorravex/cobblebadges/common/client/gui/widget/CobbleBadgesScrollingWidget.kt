/*
 * A scrolling list that turns wheel input into velocity and eases the drawn position between
 * ticks. method_25401 adds to scrollVelocity, tick() stores scrollAmountPrev and applies and damps
 * the velocity, and method_48579 draws at a position interpolated between scrollAmountPrev and the
 * current scroll. tick() must be called every client tick for wheel scrolling to move anything.
 */
package fr.lorravex.cobblebadges.common.client.gui.widget

import com.cobblemon.mod.common.client.gui.ScrollingWidget

import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_3532

import kotlin.math.absoluteValue

/**
 * The parent ScrollingWidget takes (top, left, ...), so pY is passed before pX.
 */
abstract class CobbleBadgesScrollingWidget<T : ScrollingWidget.Slot<T>>(
    val pX: Int,
    val pY: Int,
    width: Int,
    height: Int,
    slotHeight: Int,
    scrollBarWidth: Int
) : ScrollingWidget<T>(pY, pX, width, height, slotHeight, scrollBarWidth) {
    private var scrollVelocity: Double = 0.0
    private var scrollAmountPrev: Double = 0.0
    private var scrollAmountRender: Double = 0.0

    /**
     * Velocity 20 becomes 4, 0.8, 0.16, then 0.032, which falls under 0.1 and snaps to zero.
     */
    private val friction = 0.2
    private val maxVelocity = 40.0

    // Position stays the one given at construction
    override fun method_46426(): Int = pX

    override fun method_46427(): Int = pY

    open val contentLeft: Int = method_46426()

    open val contentWidth: Int = width

    open val contentRight: Int = method_46426() + contentWidth

    open val contentTop: Int = method_46427()

    open val contentHeight: Int = height

    open val contentBottom: Int = method_46427() + contentHeight

    abstract inner class Entry<T : CobbleBadgesScrollingWidget<T>.Entry<T>> : ScrollingWidget.Slot<T>()

    override fun method_25308(pX: Double, pY: Double): T? {
        val listMouseY = pY.toInt() - method_46427() + method_25341().toInt()
        if (listMouseY % field_22741 == 0) return null // hovering over item padding

        val i = listMouseY / field_22741
        /**
         * The listMouseY >= 0 check is needed because integer division truncates toward zero, so
         * -10 / 25 would give index 0.
         */
        return if (pX.toInt() >= method_25342() && pX.toInt() < method_31383()
            && i >= 0 && listMouseY >= 0 && i < method_25340()
        )
            method_25396()[i]
        else null
    }

    override fun method_48579(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // Scrolling easing
        val tickDelta = class_310.method_1551().method_60646().method_60637(false)
        // With tickDelta 0.5, previous scroll 10 and current 30, entries are drawn at 20.
        scrollAmountRender = class_3532.method_16436(tickDelta.toDouble(), scrollAmountPrev, method_25341())

        // The real scroll is restored after drawing so tick() and input keep working on it rather
        // than on the eased value.
        val old = method_25341()

        method_25307(scrollAmountRender)

        super.method_48579(context, mouseX, mouseY, delta)

        // Render shadows after rendering all entries
        renderHorizontalShadows(context, mouseX, mouseY, delta)

        method_25307(old)
    }

    fun tick() {
        scrollAmountPrev = method_25341()

        if (scrollVelocity != 0.0) {
            method_25307(method_25341() + scrollVelocity)
            // Leaving the range 0 to the maximum scroll drops the velocity to zero at once.
            scrollVelocity = if (method_25341() in (0.0..method_25331().toDouble())) {
                scrollVelocity * friction
            } else {
                0.0
            }
            if (scrollVelocity.absoluteValue < 0.1) {
                scrollVelocity = 0.0
            }
        }
    }

    open fun renderHorizontalShadows(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // A 4-pixel band fades from black at the top when scrolled down, and at the bottom unless
        // the scroll equals the maximum.
        if (method_25341() > 0.0) {
            context.method_33284(contentLeft, contentTop, contentRight, contentTop + 4, 0, -0x1000000, 0)
        }
        if (method_25331() > 0 && method_25341().toInt() != method_25331()) {
            context.method_33284(contentLeft, contentBottom - 4, contentRight, contentBottom, 0, 0, -0x1000000)
        }
    }

    override fun method_44397(
        context: class_332,
        mouseX: Int,
        mouseY: Int,
        delta: Float,
        index: Int,
        x: Int,
        y: Int,
        entryWidth: Int,
        entryHeight: Int
    ) {
        val entry = method_25326(index)
        // The hovered flag is true only for the entry that method_25308 finds under the mouse.
        entry.method_25343(context, index, y, x, entryWidth, entryHeight, mouseX, mouseY,
                     this.method_25308(mouseX.toDouble(), mouseY.toDouble()) == entry, delta)
    }

    override fun method_25401(mouseX: Double, mouseY: Double, scrollX: Double, scrollY: Double): Boolean {
        // One notch up with a row height of 20 subtracts 10, and the running total is clamped to
        // ±40.
        scrollVelocity -= scrollY * field_22741 / 2
        scrollVelocity = class_3532.method_15350(scrollVelocity, -maxVelocity, maxVelocity)
        return true
    }
}
