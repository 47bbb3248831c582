/*
 * Shows a scrolling, filterable list of badge category ids, one row per category, each labelled
 * with its display name in bold. setEntries and filterEntries both rebuild the rows through
 * showMatching. showMatching keeps only the categories whose name contains the filter text,
 * ignoring case. The last filter is remembered, so a filter typed before any categories arrive, or
 * before the set changes, still applies when they do. Each row draws itself as a grey bar that
 * drops one pixel once it has been pressed.
 */
package fr.lorravex.cobblebadges.common.client.gui.widget

import com.cobblemon.mod.common.CobblemonSounds
import com.cobblemon.mod.common.api.text.bold
import com.cobblemon.mod.common.client.CobblemonResources
import com.cobblemon.mod.common.client.render.drawScaledText

import fr.lorravex.cobblebadges.common.utils.cobbleBadgesCategory

import net.minecraft.class_1109
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_5250

class CategoryListWidget(pX: Int, pY: Int) : CobbleBadgesScrollingWidget<CategoryListWidget.CategoryEntry>(
    pX, pY, 77, 117, 11, 3
) {
    /**
     * Stored even while categories is unset, so a later setEntries can apply it.
     */
    private var lastFilter = ""

    lateinit var categories: Set<class_2960>

    override val contentLeft = method_46426() + 5

    override val contentTop = method_46427() + 1

    fun setEntries(categories: Set<class_2960>) {
        // An equal set does not rebuild the rows, which keeps the scroll and pressed state intact.
        if (this::categories.isInitialized && this.categories == categories) return
        this.categories = categories
        // A filter already typed applies to the new set as well.
        showMatching(lastFilter)
    }

    fun filterEntries(filter: String) {
        // The rows are rebuilt only when categories has been set; the filter is stored in either
        // case.
        if (lastFilter == filter) return
        if (this::categories.isInitialized) showMatching(filter)
        lastFilter = filter
    }

    private fun showMatching(filter: String) {
        method_25339()
        // Matching is done on the display name rather than the id, so the rows follow what the
        // user reads.
        categories.filter { cobbleBadgesCategory(it).string.contains(filter, true) }
            .forEach { method_25321(CategoryEntry(it)) }
    }

    override fun renderHorizontalShadows(
        context: class_332,
        mouseX: Int,
        mouseY: Int,
        delta: Float
    ) {
        // A line across the content at the top edge, drawn before the base shadows.
        context.method_25292(contentLeft, contentRight, method_46427(), 0xff8d8d8d.toInt())
        super.renderHorizontalShadows(context, mouseX, mouseY, delta)
    }

    override fun renderScrollbar(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // These lines are drawn after the base scrollbar, so they sit on top of it.
        super.renderScrollbar(context, mouseX, mouseY, delta)
        // Top and bottom
        context.method_25301(method_46426(), method_46427() - 1, method_46427() + 1, 0xff676767.toInt())
        context.method_25301(method_46426(), method_55443() - 1, method_55443() + 1, 0xff676767.toInt())
        // Scroll shadows
        context.method_25292(method_46426() + 1, method_46426() + 3, method_46427(), 0xff8d8d8d.toInt())
        context.method_25292(method_46426() + 1, method_46426() + 3, method_55443(), 0xff8d8d8d.toInt())
        // Scroll line
        context.method_25301(method_46426(), method_46427(), method_55443(), 0xff8d8d8d.toInt())
    }

    /**
     * Five pixels in from left, the same inset as contentLeft.
     */
    override fun method_25342(): Int {
        return left + 5
    }

    /**
     * A fixed 72, which does not follow the widget size.
     */
    override fun method_25322(): Int {
        return 72
    }

    override fun method_25329(): Int {
        return left + 1
    }

    /**
     * isPushed is set by a press inside the row and nothing here clears it, so a row stays
     * lowered.
     */
    inner class CategoryEntry(val id: class_2960) :
        CobbleBadgesScrollingWidget<CategoryEntry>.Entry<CategoryEntry>() {
        var isPushed = false
        val name: class_5250
            get() = cobbleBadgesCategory(id).bold()

        override fun method_37006(): class_5250 {
            return name
        }

        override fun method_25343(
            guiGraphics: class_332,
            index: Int,
            top: Int,
            left: Int,
            width: Int,
            height: Int,
            mouseX: Int,
            mouseY: Int,
            hovering: Boolean,
            partialTick: Float
        ) {
            // The pressed offset moves the bar and the text down, but not the dark bottom line, so
            // the bar appears to sink onto it.
            val yOffset = if (isPushed) 1 else 0
            guiGraphics.method_25292(left, left + width - 1, top + height - 1, 0xff2f2f2f.toInt())
            guiGraphics.method_25294(left, top + 1 + yOffset, left + width, top + height - 1 + yOffset, 0xff676767.toInt())
            if (hovering) {
                // A translucent white overlay that reaches the row bottom, covering the pixel that
                // yOffset exposes.
                guiGraphics.method_25294(left, top + 1 + yOffset, left + width, top + height, 0x1affffff)
            }

            drawScaledText(
                guiGraphics,
                CobblemonResources.DEFAULT_LARGE,
                name,
                left + 4,
                top + 1 + yOffset,
                1F,
                maxCharacterWidth = width - 8,
                colour = -1
            )
        }

        override fun method_25402(pMouseX: Double, pMouseY: Double, pButton: Int): Boolean {
            if (method_25405(pMouseX, pMouseY)) {
                isPushed = true
            }
            return super.method_25402(pMouseX, pMouseY, pButton)
        }

        fun playSound() {
            class_310.method_1551().method_1483().method_4873(class_1109.method_4758(CobblemonSounds.PC_CLICK, 1F))
        }
    }
}
