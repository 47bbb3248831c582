/*
 * A scrolling panel that splits badges into rows sized to the panel width and draws each badge in
 * its own slot. setEntries resets the scroll and rebuilds the rows from a new list, while
 * filterEntries rebuilds them from the stored list, keeping only badges whose name contains the
 * filter, ignoring case. Both paths sort by id before chunking. Each row keeps the position it was
 * last drawn at, and hover hit tests rely on that position. A click marks a slot as pressed only
 * when getTier returns a tier for that badge.
 */
package fr.lorravex.cobblebadges.common.client.gui.widget

import com.cobblemon.mod.common.CobblemonSounds
import com.cobblemon.mod.common.api.text.text
import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.client.gui.screen.BadgeCaseScreen
import fr.lorravex.cobblebadges.common.client.utils.renderBadgeWithSlot
import net.minecraft.class_1109
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_5250

class BadgeListWidget(
    x: Int,
    y: Int,
    val cobbleBadgesData: PlayerCobbleBadgesData,
) : CobbleBadgesScrollingWidget<BadgeListWidget.BadgeRowEntry>(
    x,
    y,
    BadgeCaseScreen.PANEL_WIDTH,
    BadgeCaseScreen.PANEL_HEIGHT,
    56,
    4
) {
    private var lastFilter = ""

    lateinit var badges: List<Badge>

    /**
     * Each slot takes 54 pixels (50 wide plus 4 padding), so a field_22758 of 220 gives 220 / 54 =
     * 4 slots per row.
     */
    val badgeSlotPerRow: Int
        get() = this.field_22758 / (SLOT_WIDTH + SLOT_PADDING)

    override val contentRight get() =
        if (method_57717()) super.contentRight - this.scrollBarWidth - 1 else super.contentRight

    fun setEntries(badges: List<Badge>) {
        // Lists are compared with equals, so a new list with the same contents in the same order
        // keeps the current rows and scroll position.
        if (!this::badges.isInitialized || this.badges != badges) {
            method_25307(0.0)

            method_25339()
            this.badges = badges

            // Sorting before chunking fills the rows in id order. For example, 10 badges at 4 per
            // row give rows of 4, 4 and 2.
            this.badges.sortedBy { it.id }.chunked(this.badgeSlotPerRow).forEach { badgeRow ->
                method_25321(BadgeRowEntry(badgeRow))
            }
        }
    }

    fun filterEntries(filter: String) {
        if (this.lastFilter != filter) {
            if (this::badges.isInitialized) {
                method_25339()
                // The filter always starts from the full stored list, not from the rows shown now,
                // so a shorter filter can bring back badges that a longer one hid.
                badges.filter { it.name.string.contains(filter, true) }.sortedBy { it.id }
                    .chunked(this.badgeSlotPerRow).forEach { badgeRow ->
                        method_25321(BadgeRowEntry(badgeRow))
                    }
            }

            // The filter is recorded even when no badges are stored yet.
            this.lastFilter = filter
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
        // Remember where the row is drawn so hover checks can use it
        method_25326(index).apply {
            this.x = x
            this.y = y
        }
        super.method_44397(context, mouseX, mouseY, delta, index, x, y, entryWidth, entryHeight)
    }

    override fun renderScrollbar(context: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        super.renderScrollbar(context, mouseX, mouseY, partialTick)
        // Border lines next to the scrollbar
        val darkGrey = -10000537
        val lightGrey = -7500403
        val darkerGrey = -13684945
        context.method_25301(contentRight, method_46427() - 2, method_46427(), darkGrey)
        context.method_25301(contentRight, method_55443() - 1, method_55443() + 1, darkGrey)
        context.method_25301(contentRight, method_46427() - 1, method_55443(), lightGrey)
        context.method_25301(method_55442() - 1, method_55443() - 3, method_55443() - 1, lightGrey)
        context.method_25301(method_55442() - 2, method_55443() - 2, method_55443(), lightGrey)
        context.method_25301(method_55442() - 1, method_55443() - 2, method_55443(), darkerGrey)
    }

    /**
     * Asks the row under the pointer at the current scroll and returns null when no slot is under
     * the pointer.
     */
    fun getHoveredBadge(mouseX: Int, mouseY: Int): Badge? =
        method_25308(mouseX.toDouble(), mouseY.toDouble())?.getHoveredBadge(mouseX, mouseY)

    inner class BadgeRowEntry(val badges: List<Badge>) : Entry<BadgeRowEntry>() {
        var x: Int = 0
        var y: Int = 0
        // A value of -1 means no slot is pressed, because getOrNull(-1) returns null.
        var downIndex: Int = -1

        override fun method_37006(): class_5250 =
            if (badges.isNotEmpty()) "${badges.first()}-${badges.last()}".text() else "".text()

        // This uses the same offset formula as rendering. Slot 2 in a row at x 10 starts at 10 + 2
        // * 54 + 4 = 122.
        fun getBadgeX(index: Int) = x + index * (SLOT_WIDTH + SLOT_PADDING) + 4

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
            // Positions come from the left and top passed in for this frame, while hit tests use
            // the stored x and y.
            badges.forEachIndexed { index, badge ->
                val x = left + index * (SLOT_WIDTH + SLOT_PADDING) + 4
                val y = top + 4

                renderBadgeWithSlot(guiGraphics,
                    x.toDouble(),
                    y.toDouble(),
                    SLOT_WIDTH,
                    SLOT_HEIGHT,
                    cobbleBadgesData,
                    badge,
                    getHoveredSlotIndex(mouseX, mouseY) == index,
                    downIndex == index
                )
            }
        }

        fun getHoveredSlotIndex(mouseX: Int, mouseY: Int): Int {
            // This check rejects slots that are scrolled past the widget's visible bounds.
            if (!this@BadgeListWidget.method_25405(mouseX.toDouble(), mouseY.toDouble())) return -1

            badges.forEachIndexed { index, _ ->
                val x = this.x + index * (SLOT_WIDTH + SLOT_PADDING) + 4
                val y = this.y + 4

                // The ranges are half-open, so a slot at x 14 matches mouseX from 14 up to 63.
                if (mouseX in x until x + SLOT_WIDTH && mouseY in y until y + SLOT_HEIGHT) return index
            }

            return -1
        }

        // The index -1 from getHoveredSlotIndex becomes null here.
        fun getHoveredBadge(mouseX: Int, mouseY: Int): Badge? = badges.getOrNull(getHoveredSlotIndex(mouseX, mouseY))

        fun getBadgeDown(): Badge? = badges.getOrNull(downIndex)

        override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
            getHoveredBadge(mouseX.toInt(), mouseY.toInt())?.let {
                // Only this line sets downIndex. A click on a slot whose badge has no tier leaves
                // the earlier pressed slot unchanged.
                if (cobbleBadgesData.getTier(it) != null) downIndex = getHoveredSlotIndex(mouseX.toInt(), mouseY.toInt())
            }
            return super.method_25402(mouseX, mouseY, button)
        }

        fun playSound() =
            class_310.method_1551().method_1483().method_4873(class_1109.method_4758(CobblemonSounds.POKEDEX_CLICK, 1F))
    }

    companion object {
        /**
         * These sizes set the row layout, the drawn slots and the hit tests alike.
         */
        const val SLOT_WIDTH = 50
        const val SLOT_HEIGHT = 52
        const val SLOT_PADDING = 4
    }
}
