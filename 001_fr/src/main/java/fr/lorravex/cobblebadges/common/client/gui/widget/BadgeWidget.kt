/*
 * Draws the selected badge of a category in a vertical column, with the category's other unlocked
 * badges stacked above and below it, wrapping around the list. Scrolling, or a call to scroll,
 * swaps the selected badge and sends its tier effects to the parent screen. It then restarts a
 * slide from the row the new badge occupied, so the badge glides into the centred target slot.
 * tick advances three progress values by 0.1 per tick, and the render pass adds the partial tick
 * on top to smooth them. The neighbours fade in only once the badge has reached targetX, and the
 * divider line fades in once the badge is near the left edge.
 */
package fr.lorravex.cobblebadges.common.client.gui.widget

import com.cobblemon.mod.common.CobblemonSounds
import com.cobblemon.mod.common.client.gui.summary.widgets.SoundlessWidget

import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.client.gui.screen.BadgeCaseScreen
import fr.lorravex.cobblebadges.common.client.utils.easeInOutCubic
import fr.lorravex.cobblebadges.common.client.utils.easeOutCubic
import fr.lorravex.cobblebadges.common.client.utils.renderBadgeWithSlot
import fr.lorravex.cobblebadges.common.client.utils.renderVerticalLine

import java.awt.Color
import kotlin.math.floor
import kotlin.math.sign

import net.minecraft.class_1109
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_3532

/**
 * The bounds take the whole panel size from BadgeCaseScreen, while one badge slot is only WIDTH by
 * HEIGHT, so the column of slots lives inside those bounds.
 */
class BadgeWidget(
    pX: Int,
    pY: Int,
    val parent: BadgeCaseScreen,
    val badgesData: PlayerCobbleBadgesData
) : SoundlessWidget(pX, pY, BadgeCaseScreen.PANEL_WIDTH, BadgeCaseScreen.PANEL_HEIGHT, class_2561.method_43470("BadgeWidget")) {
    companion object {
        const val WIDTH = 50
        const val HEIGHT = 52
        const val PADDING = 4

        /**
         * Column width with padding on both sides, 58 px; the divider line and the settled shadow
         * width both sit at this x offset.
         */
        const val TOTAL_WIDTH = WIDTH + PADDING * 2

        const val ANIMATION_DURATION = 10
    }

    /**
     * Must be assigned before the first render or scroll; offsets other than 0 and the neighbour
     * rows resolve only while it is in unlockedBadgesInCategory.
     */
    lateinit var badge: Badge
    /**
     * The point the slide begins from; scroll moves it to the row the new badge was drawn on.
     */
    var startX: Double = 0.0
    var startY: Double = 0.0

    // External data
    var unlockedBadgesInCategory: List<Badge> = emptyList()

    /**
     * Each runs from 0 to 1 in ten 0.1 steps from tick; only badgeMoveProgress is reset here, by
     * scroll.
     */
    var badgeMoveProgress = 0F
    var vLineProgress = 0F
    var otherBadgesProgress = 0F

    /**
     * Row offset under the last mouse press, relative to the selected badge at 0, used to draw
     * that slot pressed; it becomes null when a press misses every slot.
     */
    var pushedIndex: Int? = null

    /**
     * Fixed at construction from the widget position, so moving the widget later does not move the
     * target slot.
     */
    val targetX = method_46426() + PADDING
    /**
     * Centres one badge slot vertically in the widget.
     */
    val targetY = method_46427() + field_22759 / 2 - HEIGHT / 2

    /**
     * Written by each render, so scroll, the row counts, hover tests and tick all see the last
     * drawn frame.
     */
    var currentX = 0.0
    var currentY = 0.0

    /**
     * Wraps around both ends of the list, e.g. size 5, current index 1, offset -3 gives
     * floorMod(3, 5) = 3; returns null when badge is not in the list, except for offset 0.
     */
    fun getBadgeWithOffset(offset: Int): Badge? {
        if (offset == 0) return badge
        val currentIndex = unlockedBadgesInCategory.indexOf(badge)
        if (currentIndex == -1 || unlockedBadgesInCategory.isEmpty()) return null
        val newIndex =
            Math.floorMod(currentIndex + offset + unlockedBadgesInCategory.size, unlockedBadgesInCategory.size)
        return unlockedBadgesInCategory[newIndex]
    }

    /**
     * A positive amount moves down the list; the effect list is left unchanged when the new badge
     * has no tier.
     */
    fun scroll(amount: Int) {
        val targetBadge = getBadgeWithOffset(amount) ?: return
        val newBadgeTier = targetBadge.getBadgeTier(badgesData.getTier(targetBadge))
        if (newBadgeTier != null) {
            parent.badgeEffectListWidget.setEntries(badgesData.getEffectsFromBadgeTier(newBadgeTier))
        }
        // Update animations
        badgeMoveProgress = 0F
        badge = targetBadge
        parent.selectedBadge = badge.id
        // Update start values to current position
        startX = currentX
        // The new badge was drawn amount rows away, e.g. amount 1 gives currentY + 56, so it
        // starts there and slides back to targetY.
        startY = currentY + (HEIGHT + PADDING) * amount
    }

    /**
     * Number of whole rows that fit above the badge, e.g. currentY 40 below the top gives (40 +
     * 52) / 56 = 1.
     */
    fun getPreviousAmount(): Int {
        return ((currentY - method_46427() + HEIGHT) / (HEIGHT + PADDING)).toInt()
    }

    /**
     * Number of whole rows that fit below, e.g. currentY 40 below the top in a 150 px widget gives
     * 110 / 56 = 1.
     */
    fun getNextAmount(): Int {
        return ((method_46427() - currentY + field_22759) / (HEIGHT + PADDING)).toInt()
    }

    override fun method_48579(guiGraphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        // Partial tick used to interpolate the animations between ticks
        val tickDelta = class_310.method_1551().method_60646().method_60637(false)

        // Apply scissor mask to clip rendering to widget bounds
        guiGraphics.method_44379(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759)

        // Interpolated progress, clamped to [0,1]
        val badgeProgress = (badgeMoveProgress + tickDelta * 0.1).coerceAtMost(1.0)
        // Apply easing
        val fac = easeOutCubic(badgeProgress)

        // As fac goes from 0 to 1, the position blends from the start point into the target slot.
        currentX = class_3532.method_16436(fac, startX, targetX.toDouble())
        currentY = class_3532.method_16436(fac, startY, targetY.toDouble())

        renderBadgeWithSlot(guiGraphics,
            currentX,
            currentY,
            WIDTH,
            HEIGHT,
            badgesData,
            badge,
            getHoveredIndex(mouseX.toDouble(), mouseY.toDouble()) == 0,
            pushedIndex == 0
        )

        // Neighbour rows are skipped when the selected badge is not in the list; they share one
        // fade-in alpha.
        val index = unlockedBadgesInCategory.indexOf(badge)
        if (index != -1 && unlockedBadgesInCategory.isNotEmpty()) {
            val otherProgress = (otherBadgesProgress + tickDelta * 0.1).coerceAtMost(1.0)
            val fac2 = easeInOutCubic(otherProgress)
            val alphaFac = fac2.toFloat()

            // Iterate backwards over the previous amount
            for (i in -getPreviousAmount() until 0) {
                // Add list.size() to avoid negative index
                val previousIndex = Math.floorMod(index + i + unlockedBadgesInCategory.size, unlockedBadgesInCategory.size)
                val iBadge = unlockedBadgesInCategory[previousIndex]
                renderBadgeWithSlot(guiGraphics,
                    currentX,
                    currentY + (HEIGHT + PADDING) * i,
                    WIDTH,
                    HEIGHT,
                    badgesData,
                    iBadge,
                    getHoveredIndex(mouseX.toDouble(), mouseY.toDouble()) == i,
                    pushedIndex == i,
                    alphaFac,
                    0.25F
                )
            }

            // Iterate over the next amount
            for (i in 1..getNextAmount()) {
                // index + i is never negative here, so plain modulo wraps; with fewer badges than
                // rows, the same badges repeat.
                val nextIndex = (index + i) % unlockedBadgesInCategory.size
                val nextBadge = unlockedBadgesInCategory[nextIndex]
                renderBadgeWithSlot(guiGraphics,
                    currentX,
                    currentY + (HEIGHT + PADDING) * i,
                    WIDTH,
                    HEIGHT,
                    badgesData,
                    nextBadge,
                    getHoveredIndex(mouseX.toDouble(), mouseY.toDouble()) == i,
                    pushedIndex == i,
                    alphaFac,
                    0.25F
                )
            }
        }

        guiGraphics.method_44380()

        // While the badge is still sliding, the top and bottom shadows span the whole widget, and
        // once it has settled they narrow to the column.
        val maxShadowX = if (badgeMoveProgress < 1) method_46426() + field_22758 - 5 else method_46426() + TOTAL_WIDTH
        guiGraphics.method_33284(method_46426(), method_46427(), maxShadowX, method_46427() + 4, 0, Color.BLACK.rgb, 0)
        guiGraphics.method_33284(method_46426(), method_46427() + field_22759 - 4, maxShadowX, method_46427() + field_22759, 0, 0, Color.BLACK.rgb)

        // This local shadows the field; the field itself only changes in tick.
        val vLineProgress = (vLineProgress + tickDelta * 0.1).coerceAtMost(1.0)
        val fac3 = easeInOutCubic(vLineProgress)

        // Builds an ARGB colour, e.g. fac3 0.5 gives alpha 127, so the line becomes 0x7F8D8D8D.
        val alpha = (fac3 * 255).toInt().coerceAtMost(255)
        val lineColor = (alpha shl 24) or 0x8D8D8D
        val shadowColor = (alpha shl 24) or 0x676767
        renderVerticalLine(guiGraphics, method_46426() + TOTAL_WIDTH, method_46427(), field_22759, 0, lineColor)
        // Shadows
        renderVerticalLine(guiGraphics, method_46426() + TOTAL_WIDTH, method_46427() - 1, 1, 0, shadowColor)
        renderVerticalLine(guiGraphics, method_46426() + TOTAL_WIDTH, method_46427() + field_22759, 1, 0, shadowColor)
    }

    /**
     * One step per tick; vLineProgress grows only once the badge is within 8 px of the left edge,
     * and the neighbours start to fade only when it has reached targetX.
     */
    fun tick() {
        badgeMoveProgress = (badgeMoveProgress + 0.1F).coerceAtMost(1.0F)
        if (currentX < method_46426() + PADDING * 2) {
            vLineProgress = (vLineProgress + 0.1F).coerceAtMost(1.0F)
        }
        // currentX is truncated, so it counts as arrived as soon as its integer part equals
        // targetX.
        if (currentX.toInt() == targetX) {
            otherBadgesProgress = (otherBadgesProgress + 0.1F).coerceAtMost(1.0F)
        }
    }

    /**
     * Returns the index offset of the hovered badge, where 0 is the current badge, negative values are the badges
     * above it and positive values the badges below it, or null if no badge is hovered.
     */
    fun getHoveredIndex(mouseX: Double, mouseY: Double): Int? {
        if (!method_25405(mouseX, mouseY)) return null
        if (!(mouseX <= currentX + WIDTH && currentX <= mouseX)) return null
        val relativeY = mouseY - currentY
        if (relativeY in 0.0..HEIGHT.toDouble()) return 0
        // Rows are 56 px apart, e.g. relativeY 60 gives row 1, spanning 56..108, and -10 gives row
        // -1, spanning -56..-4.
        val index = floor(relativeY / (HEIGHT + PADDING).toDouble()).toInt()
        val top = currentY + index * (HEIGHT + PADDING)
        val bottom = top + HEIGHT
        // A point in the 4 px gap between slots, such as relativeY 54, falls outside its row and
        // gives null.
        if (top <= mouseY && mouseY <= bottom) return index
        return null
    }

    fun getHoveredBadge(mouseX: Double, mouseY: Double): Badge? {
        return getHoveredIndex(mouseX, mouseY)?.let { getBadgeWithOffset(it) }
    }

    override fun method_25402(pMouseX: Double, pMouseY: Double, pButton: Int): Boolean {
        pushedIndex = getHoveredIndex(pMouseX, pMouseY)
        return super.method_25402(pMouseX, pMouseY, pButton)
    }

    override fun method_25401(mouseX: Double, mouseY: Double, horizontalAmount: Double, verticalAmount: Double): Boolean {
        if (currentX.toInt() == targetX) {
            // Ignored until the badge has settled; scrolling up gives a positive amount, so it
            // selects the previous badge.
            val amount = sign(verticalAmount).toInt()
            if (amount != 0) {
                scroll(-amount)
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)
    }

    fun playSound() {
        class_310.method_1551().method_1483().method_4873(class_1109.method_4758(CobblemonSounds.POKEDEX_CLICK, 1F))
    }
}
