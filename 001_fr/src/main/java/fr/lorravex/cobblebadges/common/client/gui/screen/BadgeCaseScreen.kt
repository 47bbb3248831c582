/*
 * Shows the player's badge case on the client. The left side has a category list with its own
 * search box. The right-hand panel shows either the chosen category's badges with a search box,
 * or, once a badge is picked, that badge's detail widget and its effect list. method_25426 builds
 * the visible categories and lays out every widget from the centred origin x, y. selectCategory
 * and selectBadge swap the panel's contents, removing the old ones through clearPanel. Child
 * widgets mark presses and slider drags, and the release and drag handlers here act on those marks
 * and send effect toggles to the server.
 */
package fr.lorravex.cobblebadges.common.client.gui.screen

import com.cobblemon.mod.common.api.gui.blitk
import com.cobblemon.mod.common.api.text.bold
import com.cobblemon.mod.common.api.text.font
import com.cobblemon.mod.common.api.text.text
import com.cobblemon.mod.common.client.CobblemonResources
import com.cobblemon.mod.common.client.render.drawScaledText
import com.cobblemon.mod.common.util.isInventoryKeyPressed
import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.badge.Badges
import fr.lorravex.cobblebadges.common.api.effect.AdjustableBadgeEffectInstance
import fr.lorravex.cobblebadges.common.client.gui.widget.BadgeEffectListWidget
import fr.lorravex.cobblebadges.common.client.gui.widget.BadgeListWidget
import fr.lorravex.cobblebadges.common.client.gui.widget.BadgeWidget
import fr.lorravex.cobblebadges.common.client.gui.widget.CategoryListWidget
import fr.lorravex.cobblebadges.common.client.gui.widget.ToggleAllButton
import fr.lorravex.cobblebadges.common.client.keybind.CobbleBadgesKeyBinds
import fr.lorravex.cobblebadges.common.client.utils.PERCENT_FORMAT
import fr.lorravex.cobblebadges.common.client.utils.renderBadgeTooltip
import fr.lorravex.cobblebadges.common.network.packet.c2s.ToggleBadgeEffectPacket
import fr.lorravex.cobblebadges.common.network.packet.c2s.ToggleBadgeEffectsPacket
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData
import fr.lorravex.cobblebadges.common.utils.extensions.hasBadge
import kotlin.jvm.optionals.getOrNull
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_342
import net.minecraft.class_437
import net.minecraft.class_746
import net.minecraft.class_7532

class BadgeCaseScreen() : class_437(class_2561.method_43471("gui.cobblebadges.badge_case.title")) {

    /**
     * Top-left corner of the BASE_WIDTH by BASE_HEIGHT background, recomputed on every init; all
     * widget positions are offsets from it.
     */
    var x = 0
    var y = 0

    lateinit var categories: Map<class_2960, List<Badge>>
    /**
     * Key into categories for the badge list; null makes getSelectedCategoryEntries return an
     * empty list.
     */
    var selectedCategory: class_2960? = null
    lateinit var cobbleBadgesData: PlayerCobbleBadgesData

    lateinit var categoryListWidget: CategoryListWidget
    lateinit var categorySearch: class_342
    lateinit var badgeListWidget: BadgeListWidget
    /**
     * Non-null while a badge's detail view is open; render uses it to pick which widget supplies
     * hover tooltips.
     */
    var selectedBadge: class_2960? = null
    lateinit var badgeWidget: BadgeWidget
    lateinit var badgeSearchWidget: class_342
    lateinit var badgeEffectListWidget: BadgeEffectListWidget
    /**
     * Holds the last buttons made by selectBadge so clearPanel can remove them; it is not emptied
     * when a badge has no tier.
     */
    var toggleAllButtons: List<ToggleAllButton> = emptyList()

    /**
     * Throws if there is no client or no local player, so the screen must only be used while in a
     * world.
     */
    val player: class_746 get() = field_22787!!.field_1724!!

    /**
     * Left empty, together with the next override, so the background call in render adds neither
     * the blur nor the menu backdrop.
     */
    override fun method_57734(partialTick: Float) { }

    override fun method_57735(context: class_332) { }

    override fun method_25426() {
        super.method_25426()

        // Init can run again on the same screen, so old widgets are dropped before fresh ones are
        // made, and both selections are reset.
        method_37067()

        selectedCategory = null
        selectedBadge = null

        // Centres the background, e.g. a 480 by 270 screen gives x = (480 - 304) / 2 = 88 and y =
        // (270 - 158) / 2 = 56.
        x = (field_22789 - BASE_WIDTH) / 2
        y = (field_22790 - BASE_HEIGHT) / 2

        cobbleBadgesData = player.cobbleBadgesData
        // Hides secret badges the player does not own, then drops any category left empty. A
        // category whose only badges are unowned secrets never appears in the list.
        categories = Badges.categories
            .mapValues { (_, badges) ->
                // Filter secret badges if player doesn't have them
                badges.filterNot { it.isSecret && !player.hasBadge(it) }
            }
            .filterValues { it.isNotEmpty() }

        categoryListWidget = CategoryListWidget(x - 3, y + 23).apply {
            this.setEntries(this@BadgeCaseScreen.categories.keys)
        }
        method_37063(categoryListWidget)
        categorySearch = class_342(this.field_22793, x + 4, y + 144, 70, 10, text("CategorySearchBox"))
            .apply {
                method_1858(false)
                method_47404(text("Search...").font(CobblemonResources.DEFAULT_LARGE).bold().method_27692(class_124.field_1080))
                // Each edit of the search text re-filters the category list.
                method_1863 { categoryListWidget.filterEntries(it) }
            }
        method_37063(categorySearch)

        // cobbleBadgesData is already assigned above, so the check always takes the first branch
        // here.
        badgeListWidget = BadgeListWidget(
            x + 77,
            y + 22,
            if (::cobbleBadgesData.isInitialized) cobbleBadgesData else PlayerCobbleBadgesData()
        )

        badgeSearchWidget = class_342(this.field_22793, x + 79, y + 11, 221, 10, text("BadgeSearchBox"))
            .apply {
                method_1858(false)
                method_47404(text("Search Badge...").font(CobblemonResources.DEFAULT_LARGE).bold().method_27692(class_124.field_1080))
                // Each edit of the text re-filters the current badge list.
                method_1863 { badgeListWidget.filterEntries(it) }
            }

        // Must follow the creation of badgeListWidget and badgeSearchWidget, since selectCategory
        // does nothing without the first and adds the second. With no visible categories, no list
        // is added and the panel stays empty.
        if (categories.isNotEmpty()) {
            selectCategory(categories.keys.first())
        }

        // Made after the first category is selected, so clearPanel inside that call skips these
        // widgets on a first open.
        badgeWidget = BadgeWidget(x + 77, y + 22, this, cobbleBadgesData)
        badgeEffectListWidget = BadgeEffectListWidget(x + 77 + 58, y + 22, this)
    }

    /**
     * Each widget is ticked only once it exists, so a tick that arrives before init completes does
     * nothing.
     */
    override fun method_25393() {
        if (::categoryListWidget.isInitialized) {
            categoryListWidget.tick()
        }
        if (::badgeWidget.isInitialized) {
            badgeWidget.tick()
        }
        if (::badgeListWidget.isInitialized) {
            badgeListWidget.tick()
        }
        if (::badgeEffectListWidget.isInitialized) {
            badgeEffectListWidget.tick()
        }
    }

    /**
     * Replaces the panel with the category's badge list and search box and closes any open badge
     * view. Before badgeListWidget exists the call is ignored, leaving the selection unchanged.
     */
    fun selectCategory(category: class_2960?) {
        if (::badgeListWidget.isInitialized) {
            this.clearPanel()
            this.selectedCategory = category
            this.badgeListWidget.setEntries(getSelectedCategoryEntries())
            method_37063(badgeListWidget)
            method_37063(badgeSearchWidget)
            this.selectedBadge = null
        }
    }

    /**
     * Opens the detail view for one badge in place of the list. selectedBadge is set before the
     * lookup, so an unknown id leaves an empty panel that still counts as a badge view.
     */
    fun selectBadge(badgeId: class_2960, badgeX: Double, badgeY: Double) {
        this.clearPanel()
        this.selectedBadge = badgeId
        val badge = Badges.getById(badgeId) ?: return
        // Uses the badge tier matching the player's tier for this badge; a null result means no
        // effects and no toggle-all buttons.
        val badgeTier = badge.getBadgeTier(cobbleBadgesData.getTier(badge))
        if (badgeTier != null) {
            val effects = cobbleBadgesData.getEffectsFromBadgeTier(badgeTier)
            badgeEffectListWidget.setEntries(effects)
            // One button turns all the badge's effects on, the other off; as for a single effect,
            // the local flags follow the new state at once.
            toggleAllButtons = listOf(true, false).mapIndexed { index, state ->
                ToggleAllButton(x + 284 + index * 9, y + 11, state) {
                    ToggleBadgeEffectsPacket(badgeId, state).sendToServer()
                    effects.forEach { it.isActive = state }
                }
            }
            toggleAllButtons.forEach { method_37063(it) }
        } else {
            badgeEffectListWidget.setEntries(emptyList())
        }
        badgeWidget.badge = badge
        // Resetting these progress values and the start point restarts the badge widget's
        // animation from where the badge sat in the list, 4 px lower.
        badgeWidget.badgeMoveProgress = 0f
        if (selectedCategory != null) {
            // Only set when a category is selected; otherwise the widget keeps the list from its
            // previous badge.
            badgeWidget.unlockedBadgesInCategory =
                cobbleBadgesData.getUnlockedBadgesInCategory(selectedCategory!!).sortedBy { it.id }
        }
        badgeWidget.startX = badgeX
        badgeWidget.startY = badgeY + 4
        badgeWidget.vLineProgress = 0f
        badgeWidget.otherBadgesProgress = 0f
        method_37063(badgeEffectListWidget)
        method_37063(badgeWidget)
    }

    /**
     * Only removes widgets from the screen; their contents and the toggleAllButtons list stay as
     * they are, so a later selection must refill them.
     */
    fun clearPanel() {
        if (::badgeListWidget.isInitialized) {
            method_37066(badgeListWidget)
        }
        if (::badgeWidget.isInitialized) {
            method_37066(badgeWidget)
        }
        if (::badgeEffectListWidget.isInitialized) {
            method_37066(badgeEffectListWidget)
        }
        if (::badgeSearchWidget.isInitialized) {
            method_37066(badgeSearchWidget)
        }
        toggleAllButtons.forEach { method_37066(it) }
    }

    fun getSelectedCategoryEntries(): List<Badge> {
        // A null or unknown category yields an empty list, since the map has no such key.
        return categories[selectedCategory] ?: emptyList()
    }

    override fun method_25394(guiGraphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        val matrices = guiGraphics.method_51448()

        // Drawing order sets the layering: backdrop, then the background texture, face and texts,
        // then the child widgets through the super call, and tooltips last so they sit above
        // everything.
        method_25420(guiGraphics, mouseX, mouseY, partialTick)

        val playerInfo = player.field_3944.method_2871(player.method_5667())!!
        blitk(matrices, background, x, y, BASE_HEIGHT, BASE_WIDTH)
        // Draws the player's skin face as an 11 px square at the panel's top-left.
        class_7532.method_44443(
            guiGraphics,
            playerInfo.method_52810().comp_1626(),
            x + 2,
            y + 10,
            11
        )
        val playerName = player.method_5477().method_27661()
            .bold()
        // The name is limited to a 56 px width so long names do not run into the panel.
        drawScaledText(
            guiGraphics,
            font = CobblemonResources.DEFAULT_LARGE,
            text = playerName,
            x = x + 16,
            y = y + 11,
            maxCharacterWidth = 56,
            shadow = true
        )
        // The completed fraction is scaled to a percentage, e.g. 0.375 gives 37.5 before
        // PERCENT_FORMAT shapes it, drawn centred at three quarters size.
        val percent = text("${PERCENT_FORMAT.format(player.cobbleBadgesData.getCompletedPercentage() * 100)}%")
            .bold()
        drawScaledText(
            guiGraphics,
            font = CobblemonResources.DEFAULT_LARGE,
            text = percent,
            x = x + 17,
            y = y + 3,
            scale = 0.75F,
            centered = true
        )

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick)

        if (::badgeListWidget.isInitialized) {
            // Only one tooltip source is live at a time: the badge list while no badge is open,
            // and the detail widget while one is.
            if (selectedBadge == null) {
                badgeListWidget.getHoveredBadge(mouseX, mouseY)?.let {
                    renderBadgeTooltip(guiGraphics, it, player, mouseX, mouseY, field_22789, field_22790, partialTick)
                }
            }
        }

        if (::badgeWidget.isInitialized) {
            if (selectedBadge != null) {
                badgeWidget.getHoveredBadge(mouseX.toDouble(), mouseY.toDouble())?.let {
                    renderBadgeTooltip(guiGraphics, it, player, mouseX, mouseY, field_22789, field_22790, partialTick)
                }
            }
        }
    }

    override fun method_25421(): Boolean {
        // Returning false keeps the game running while the case is open.
        return false
    }

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // The inventory key or the badge-case key closes the screen. This is skipped while a text
        // field has focus, so typing that letter into a search box does not close it.
        if (method_25399() !is class_342 &&
            (isInventoryKeyPressed(field_22787, keyCode, scanCode)
                    || CobbleBadgesKeyBinds.BADGE_CASE.method_1417(keyCode, scanCode))) {
            method_25419()
            return true
        }
        return super.method_25404(keyCode, scanCode, modifiers)
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // A click outside the focused search box takes its focus away before the normal click
        // handling runs.
        if (method_25399() is class_342) {
            if (!method_25399()!!.method_25405(mouseX, mouseY)) {
                method_25399()!!.method_25365(false)
            }
        }
        return super.method_25402(mouseX, mouseY, button)
    }

    /**
     * Acts on presses only when the mouse is released over the same element, then clears every
     * pressed, down and sliding flag whatever the outcome, so a press dragged away does nothing.
     */
    override fun method_25406(mouseX: Double, mouseY: Double, button: Int): Boolean {
        if (::categoryListWidget.isInitialized) {
            val categoryEntry = categoryListWidget.method_25396().firstOrNull {
                it.isPushed
            }

            if (categoryEntry != null && categoryEntry.method_25405(mouseX, mouseY)) {
                selectCategory(categoryEntry.id)
                categoryEntry.playSound()
            }
            categoryListWidget.method_25396().forEach { it.isPushed = false }
        }

        if (::badgeListWidget.isInitialized) {
            val badgeEntry = badgeListWidget.method_25396().firstOrNull {
                it.downIndex != -1
            }
            if (badgeEntry != null) {
                // The badge opens only if the slot under the mouse on release is the slot pressed;
                // its position anchors the detail view's animation.
                if (badgeEntry.downIndex == badgeEntry.getHoveredSlotIndex(mouseX.toInt(), mouseY.toInt())) {
                    badgeEntry.getBadgeDown()?.let {
                        selectBadge(it.id, badgeEntry.getBadgeX(badgeEntry.downIndex).toDouble(), badgeEntry.y.toDouble())
                        badgeEntry.playSound()
                    }
                }
            }
            badgeListWidget.method_25396().forEach { it.downIndex = -1 }
        }

        if (::badgeWidget.isInitialized) {
            // When nothing was pressed both sides can be null, which is equal, but the let below
            // then does nothing.
            if (badgeWidget.getHoveredIndex(mouseX, mouseY) == badgeWidget.pushedIndex) {
                badgeWidget.pushedIndex?.let {
                    if (it != 0) { // Don't scroll in this case
                        badgeWidget.scroll(it)
                    }
                    badgeWidget.playSound()
                }
            }
            badgeWidget.pushedIndex = null
        }

        if (::badgeEffectListWidget.isInitialized) {
            val effectEntry = badgeEffectListWidget.method_25396().firstOrNull {
                it.isPushed
            }

            if (effectEntry != null) {
                if (effectEntry.isMouseOverToggleButton(mouseX, mouseY)) {
                    // Sends the negated state, then flips the local flag to match so the toggle
                    // shows the change without waiting for the server.
                    ToggleBadgeEffectPacket(
                        effectEntry.effect.effectHolder.id,
                        !effectEntry.effect.isActive
                    ).sendToServer()
                    effectEntry.effect.isActive = !effectEntry.effect.isActive
                    effectEntry.playSound()
                }
            }

            val effectEntrySliding = badgeEffectListWidget.method_25396().firstOrNull {
                it.isSliding
            }

            // At the end of a drag the slider is set back from the effect's stored value, or from
            // maxValue when none is stored, rather than left at the dragged position.
            if (effectEntrySliding != null) {
                val instance = effectEntrySliding.effect.effectHolder.instanceHolder.instance
                if (instance is AdjustableBadgeEffectInstance) {
                    effectEntrySliding.value =
                        instance.getValuePercentage(
                        effectEntrySliding.effect.value
                            .getOrNull() ?: instance.maxValue()
                    )
                }
            }

            badgeEffectListWidget.method_25396().forEach {
                it.isPushed = false
                it.isSliding = false
            }
        }

        return super.method_25406(mouseX, mouseY, button)
    }

    override fun method_25403(mouseX: Double, mouseY: Double, button: Int, dragX: Double, dragY: Double): Boolean {
        if (::badgeEffectListWidget.isInitialized) {
            val effectEntry = badgeEffectListWidget.method_25396().firstOrNull {
                it.isSliding
            }

            if (effectEntry != null) {
                // Maps the mouse to a slider fraction. At 19 px right of the entry's x it gives 0,
                // and SLIDER_WIDTH px further it gives 1. No clamping is done here, so positions
                // left of the track give negative values.
                effectEntry.value = (mouseX - effectEntry.x - 19) / BadgeEffectListWidget.SLIDER_WIDTH.toDouble()
            }

        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY)
    }

    /**
     * The super call ends up in method_25426, which clears the selections and makes fresh widgets.
     * So search texts, scroll amounts and selections are read first and restored afterwards.
     */
    override fun method_25410(minecraft: class_310, width: Int, height: Int) {
        val categorySearchValue = categorySearch.method_1882()
        val badgeSearchValue = badgeSearchWidget.method_1882()
        val catScroll = categoryListWidget.method_25341()
        val badgeScroll = badgeListWidget.method_25341()
        val selCat = selectedCategory
        val selBadge = selectedBadge
        super.method_25410(minecraft, width, height)
        categorySearch.method_1852(categorySearchValue)
        badgeSearchWidget.method_1852(badgeSearchValue)
        categoryListWidget.method_25307(catScroll)
        badgeListWidget.method_25307(badgeScroll)
        if (selCat != null) {
            // Category goes first because selectCategory clears selectedBadge, and the badge view
            // is then reopened on top of it.
            selectCategory(selCat)
        }
        if (selBadge != null) {
            selectBadge(selBadge, badgeWidget.currentX, badgeWidget.currentY)
        }
    }

    companion object {
        private val background = cobbleBadgesResource("textures/gui/badge_case/base.png")

        const val BASE_WIDTH = 304
        const val BASE_HEIGHT = 158

        const val PANEL_WIDTH = 225
        const val PANEL_HEIGHT = 134

        /**
         * Opens a freshly built screen each time, so no state carries over from an earlier
         * opening.
         */
        fun open() {
            class_310.method_1551().method_1507(BadgeCaseScreen())
        }

    }
}
