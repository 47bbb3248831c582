/*
 * Shows a player's badge effects as a scrolling list in the badge case screen, one EffectEntry per
 * effect, each with a toggle button, its display text and, for adjustable effects, a slider.
 * setEntries rebuilds the rows from a list. On each draw, method_44397 copies the row's left and
 * top into the entry, and the entry's own click tests use those stored coordinates. Moving a
 * slider maps its 0–1 position to an effect value through AdjustableBadgeEffectInstance and sends
 * an AdjustBadgeEffectPacket to the server. Every part of a row fades with the parent's
 * badgeWidget.vLineProgress.
 */
package fr.lorravex.cobblebadges.common.client.gui.widget

import com.cobblemon.mod.common.CobblemonSounds
import com.cobblemon.mod.common.api.gui.blitk
import com.cobblemon.mod.common.api.text.bold
import com.cobblemon.mod.common.client.CobblemonResources
import com.cobblemon.mod.common.client.render.drawScaledText

import fr.lorravex.cobblebadges.common.api.effect.AdjustableBadgeEffectInstance
import fr.lorravex.cobblebadges.common.api.effect.PlayerBadgeEffect
import fr.lorravex.cobblebadges.common.client.gui.screen.BadgeCaseScreen
import fr.lorravex.cobblebadges.common.client.utils.applyOpacity
import fr.lorravex.cobblebadges.common.client.utils.blit3D
import fr.lorravex.cobblebadges.common.client.utils.renderBackground
import fr.lorravex.cobblebadges.common.network.packet.c2s.AdjustBadgeEffectPacket
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource

import java.util.Optional

import kotlin.jvm.optionals.getOrNull
import kotlin.math.ceil

import net.minecraft.class_1109
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_5250

class BadgeEffectListWidget(
    pX: Int,
    pY: Int,
    val parent: BadgeCaseScreen,
) : CobbleBadgesScrollingWidget<BadgeEffectListWidget.EffectEntry>(pX, pY, 167, BadgeCaseScreen.PANEL_HEIGHT, 18, 4) {
    companion object {
        const val ENTRY_HEIGHT = 12
        const val ENTRY_PADDING = 6
        /**
         * Shared by drawing and by isMouseOverToggleButton, so the drawn slot and its clickable
         * area change together.
         */
        const val BUTTON_WIDTH = 11
        const val BUTTON_HEIGHT = 12
        /**
         * Track length in pixels, used to draw the slider, to size its hit area and to convert a
         * click into a fraction in method_25402.
         */
        const val SLIDER_WIDTH = 141
        val buttonSlotTexture = cobbleBadgesResource("textures/gui/badge_case/button_slot.png")
        val buttonSlotHighlightTexture = cobbleBadgesResource("textures/gui/badge_case/button_slot_highlight.png")
        val buttonOnTexture = cobbleBadgesResource("textures/gui/badge_case/button_on.png")
        val buttonOffTexture = cobbleBadgesResource("textures/gui/badge_case/button_off.png")
        val sliderTexture = cobbleBadgesResource("textures/gui/badge_case/slider.png")
        val sliderHighlightTexture = cobbleBadgesResource("textures/gui/badge_case/slider_highlight.png")
    }

    /**
     * Holds the last list given to setEntries, so a repeat of the same list can skip the rebuild.
     */
    lateinit var effects: List<PlayerBadgeEffect<*>>

    override val contentLeft get() = super.contentLeft + 1

    override val contentWidth get() = super.contentWidth - 1

    /**
     * scrollBarWidth is taken off the right edge only when method_57717() is true.
     */
    override val contentRight get() = if (method_57717()) {
        super.contentRight - scrollBarWidth
    } else {
        super.contentRight
    }

    override fun method_25337(
        index: Int
    ): Int {
        // Rows are centered vertically when they don't fill field_22759. For example, 3 entries
        // with field_22741 = 18 total 54 pixels, and with field_22759 = 100 each row moves down by
        // 23. Once the total reaches field_22759, no offset is added.
        val totalHeight = method_25340() * field_22741
        val offset = if (totalHeight < field_22759) {
            (field_22759 - totalHeight) / 2
        } else {
            0
        }
        return super.method_25337(index) + offset
    }

    /**
     * Uses the same offset as method_25337, or clicks would map to rows shifted from where they
     * are drawn.
     */
    override fun method_25308(mouseX: Double, mouseY: Double): EffectEntry? {
        val totalHeight = method_25340() * field_22741
        val offset = if (totalHeight < field_22759) {
            (field_22759 - totalHeight) / 2
        } else {
            0
        }
        // Mouse Y relative to the first row, plus method_25341() so that scrolled rows are
        // counted.
        val listMouseY = mouseY.toInt() - (method_46427() + offset) + method_25341().toInt()
        // A Y that falls exactly on a multiple of field_22741 hits no entry. With 18, a listMouseY
        // of 36 returns null while 40 gives index 2.
        if (listMouseY % field_22741 == 0) {
            return null
        }
        val entryIndex = listMouseY / field_22741
        // listMouseY >= 0 is checked separately because integer division truncates toward zero, so
        // -5 / 18 gives index 0.
        return if (mouseX.toInt() in method_25342() until method_31383() && entryIndex >= 0 && listMouseY >= 0 && entryIndex < method_25340()) {
            method_25396()[entryIndex]
        } else {
            null
        }
    }

    fun setEntries(effects: List<PlayerBadgeEffect<*>>) {
        // The isInitialized check lets the first call build the rows. After that, an equal list
        // leaves the existing entries untouched, keeping their pushed, sliding and slider state.
        if (!::effects.isInitialized || this.effects != effects) {
            // The scroll and the old entries are reset before the new list is stored. New entries
            // are then added in list order.
            method_25307(0.0)
            method_25339()
            this.effects = effects
            this.effects.forEach {
                method_25321(EffectEntry(it))
            }
        }
    }

    override fun renderScrollbar(pGuiGraphics: class_332, pMouseX: Int, pMouseY: Int, pPartialTick: Float) {
        // The extra lines are drawn after super so that they sit on top of its scrollbar.
        super.renderScrollbar(pGuiGraphics, pMouseX, pMouseY, pPartialTick)

        // scroll bar area
        pGuiGraphics.method_25301(contentRight, method_46427() - 2, method_46427(), -10000537)
        pGuiGraphics.method_25301(contentRight, method_55443() - 1, method_55443() + 1, -10000537)

        pGuiGraphics.method_25301(contentRight, method_46427() - 1, method_55443(), -7500403)
        pGuiGraphics.method_25301(method_55442() - 1, method_55443() - 3, method_55443() - 1, -7500403)
        pGuiGraphics.method_25301(method_55442() - 2, method_55443() - 2, method_55443(), -7500403)

        pGuiGraphics.method_25301(method_55442() - 1, method_55443() - 2, method_55443(), -13684945)
    }

    override fun method_44397(
        pGuiGraphics: class_332,
        pMouseX: Int,
        pMouseY: Int,
        pPartialTick: Float,
        pIndex: Int,
        pLeft: Int,
        pTop: Int,
        pWidth: Int,
        pHeight: Int
    ) {
        // Entries draw and hit-test from x and y, so these must be set before super renders the
        // row. Until a row is first drawn, both stay 0.
        val entry = method_25326(pIndex)
        entry.x = pLeft
        entry.y = pTop
        super.method_44397(
            pGuiGraphics,
            pMouseX,
            pMouseY,
            pPartialTick,
            pIndex,
            pLeft,
            pTop,
            pWidth,
            pHeight
        )
    }

    inner class EffectEntry(val effect: PlayerBadgeEffect<*>) : Entry<EffectEntry>() {
        private val instance = effect.effectHolder.instanceHolder.instance
        /**
         * Null for non-adjustable instances, which makes isAdjustable false and hides the slider.
         */
        private val adjustable = instance as? AdjustableBadgeEffectInstance
        val isAdjustable = adjustable?.isAdjustable == true
        var x = 0
        var y = 0
        var isPushed = false
        var isSliding = false
        /**
         * The initializer writes the field directly, so building an entry never runs the setter
         * and never sends a packet.
         */
        var value: Double = initialValue()
            set(newValue) {
                // Only adjustable effects turn the fraction into an effect value, and a packet
                // goes out only when that value differs from effect.value, so repeated drags to
                // the same value send nothing. The field itself is updated for every effect.
                if (newValue != field) {
                    if (isAdjustable) {
                        // isAdjustable is true only when adjustable is non-null.
                        val adj = adjustable!!
                        val newEffectValue = Optional.of(adj.getActualValue(newValue))
                        if (newEffectValue != effect.value) {
                            effect.value = newEffectValue
                            val id = effect.effectHolder.id
                            AdjustBadgeEffectPacket(id, newEffectValue.get()).sendToServer()
                        }
                    }
                    field = newValue
                }
            }

        private fun initialValue(): Double {
            // Returns the slider fraction for the stored value. When effect.value is empty, it
            // uses the fraction of maxValue(). When adjustable is null, every path ends at 1.0.
            return effect.value.getOrNull()?.let {
                adjustable?.getValuePercentage(it)
            } ?: run {
                val maxValue = adjustable?.maxValue()
                maxValue?.let {
                    adjustable?.getValuePercentage(it) ?: 1.0
                } ?: 1.0
            }
        }

        override fun method_37006(): class_5250 {
            return effect.effectHolder.instanceHolder.instance.displayText(effect.value.getOrNull())
        }

        override fun method_25343(
            pGuiGraphics: class_332,
            pIndex: Int,
            pTop: Int,
            pLeft: Int,
            pWidth: Int,
            pHeight: Int,
            pMouseX: Int,
            pMouseY: Int,
            pIsHovered: Boolean,
            pPartialTick: Float
        ) {
            // Every part of the row uses this alpha, so rows fade together with the parent's badge
            // widget.
            val opacity = parent.badgeWidget.vLineProgress
            val buttonTexture = if (effect.isActive) buttonOnTexture else buttonOffTexture
            // Positions come from the x and y set in method_44397, not from the pTop and pLeft
            // arguments.
            blitk(
                matrixStack = pGuiGraphics.method_51448(),
                x = x + 3,
                y = y + 1,
                height = BUTTON_HEIGHT,
                width = BUTTON_WIDTH,
                texture = buttonSlotTexture,
                alpha = opacity
            )
            if (isMouseOverToggleButton(pMouseX.toDouble(), pMouseY.toDouble())) {
                blitk(
                    matrixStack = pGuiGraphics.method_51448(),
                    x = x + 3,
                    y = y + 1,
                    height = BUTTON_HEIGHT,
                    width = BUTTON_WIDTH,
                    texture = buttonSlotHighlightTexture,
                    alpha = opacity
                )
            }
            // The button face is drawn after the slot and highlight so it sits above them, and
            // isPushed changes how it is drawn.
            blit3D(
                matrixStack = pGuiGraphics.method_51448(),
                texture = buttonTexture,
                x = x + 5.0,
                y = y + 2.0,
                width = 7,
                height = 7,
                alpha = opacity,
                isPushed = isPushed
            )
            renderBackground(
                pGuiGraphics,
                x + 20,
                y + 3,
                pWidth - 30,
                pHeight - 6 - 5,
                0,
                opacity
            )
            if (isAdjustable) {
                val texture = if (isMouseOverSlider(pMouseX.toDouble(), pMouseY.toDouble()) || isSliding) {
                    sliderHighlightTexture
                } else {
                    sliderTexture
                }

                // The knob sits at the track start plus SLIDER_WIDTH times value, kept inside the
                // track. A value of 0.5 gives x + 88.5. A value of 1.0 would give x + 159 but is
                // held at x + 157 so the 2px knob stays in bounds.
                val sliderX = (x + 18 + SLIDER_WIDTH * value).coerceIn(x + 18.0, x + 18 + SLIDER_WIDTH - 2.0)

                // Draw the remaining part of the slider track as a 1px line
                val sliderOffLength = ceil((SLIDER_WIDTH - SLIDER_WIDTH * value)).coerceAtLeast(0.0)
                // With value 0.5, sliderOffLength is ceil(70.5) = 71, so the line runs from x + 89
                // to x + 159. The end is capped at the track's right edge, x + 159.
                pGuiGraphics.method_25294(sliderX.toInt() + 1, y + 12, (sliderX + sliderOffLength).toInt().coerceAtMost(x + 18 + SLIDER_WIDTH), y + 13, applyOpacity(-1108913062, opacity))

                blitk(
                    matrixStack = pGuiGraphics.method_51448(),
                    x = sliderX,
                    y = y + 11,
                    height = 4,
                    width = 2,
                    texture = texture,
                    alpha = opacity
                )
            }
            // The text width limit of pWidth - 30 matches the background box drawn above.
            drawScaledText(
                context = pGuiGraphics,
                font = CobblemonResources.DEFAULT_LARGE,
                text = effect.effectHolder.instanceHolder.instance.displayText(effect.value.getOrNull()).bold(),
                x = x + 20,
                y = y + 2,
                opacity = opacity,
                maxCharacterWidth = pWidth - 30,
                shadow = true
            )
        }

        fun isMouseOverToggleButton(mouseX: Double, mouseY: Double): Boolean {
            // Closed ranges make both far edges count, so the hit area is one pixel wider and
            // taller than the drawn slot.
            return mouseX in (x + 3.0)..(x + 3.0 + BUTTON_WIDTH) && mouseY in (y + 1.0)..(y + 1.0 + BUTTON_HEIGHT)
        }

        fun isMouseOverSlider(mouseX: Double, mouseY: Double): Boolean {
            // The hit area spans the whole track from y + 11, not only the knob, so clicking
            // anywhere on the track moves the knob there.
            return mouseX in (x + 18.0)..(x + 18.0 + SLIDER_WIDTH) && mouseY in (y + 11.0)..(y + 15.0)
        }

        override fun method_25402(
            pMouseX: Double,
            pMouseY: Double,
            pButton: Int
        ): Boolean {
            if (isMouseOverToggleButton(pMouseX, pMouseY)) {
                isPushed = true
            }
            // isSliding is set only for adjustable rows. While it is true, the highlight texture
            // stays even if the mouse leaves the track.
            if (isAdjustable && isMouseOverSlider(pMouseX, pMouseY)) {
                isSliding = true
            }
            if (isMouseOverSlider(pMouseX, pMouseY)) {
                // Maps the click to a fraction without clamping. A click at x + 89.5 gives (89.5 -
                // 19) / 141 = 0.5, while x + 18 gives -1/141, and the draw step's coerceIn keeps
                // the knob in place. Non-adjustable entries also store the fraction, but their
                // setter sends nothing.
                value = (pMouseX - x - 19) / SLIDER_WIDTH.toDouble()
            }
            return super.method_25402(pMouseX, pMouseY, pButton)
        }

        fun playSound() {
            class_310.method_1551().method_1483().method_4873(class_1109.method_4758(CobblemonSounds.GUI_CLICK, 1F))
        }
    }
}
