/*
 * Client screen for the badge case: it centres a 181x130 region of the badge case texture and
 * overlays a search box, two buttons that send one toggle packet per badge, and a grid of up to
 * two rows of four BadgeWidgets. Search text filters badges by display name, ignoring case.
 * updateDisplayedBadges rebuilds the widgets after each edit, every tick, each toggle and each
 * scroll, reading tier and active state from ClientBadgesData. scrollOffset, filteredBadges and
 * badgesDisplay are shared by these paths, and removed() resets them. Hovering a badge draws a
 * tooltip built from its tier and kind.
 */
package fr.lorravex.cobblebadges.forge.client.gui.screens

import com.cobblemon.mod.common.api.gui.blitk
import com.cobblemon.mod.common.api.types.ElementalTypes
import com.mojang.blaze3d.vertex.PoseStack
import fr.lorravex.cobblebadges.forge.client.capabilities.ClientBadgesData
import fr.lorravex.cobblebadges.forge.client.capabilities.ClientTypeKillsData
import fr.lorravex.cobblebadges.forge.client.gui.components.BadgeWidget
import fr.lorravex.cobblebadges.forge.client.gui.components.ToggleAllButton
import fr.lorravex.cobblebadges.forge.util.network.ModMessages
import fr.lorravex.cobblebadges.forge.util.network.packet.ToggleBadgeC2S
import fr.lorravex.cobblebadges.forge.world.badges.CobbleBadge
import fr.lorravex.cobblebadges.forge.world.badges.CobbleBadges
import java.text.DecimalFormat
import java.util.Optional
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.util.Mth
import net.minecraft.world.entity.ai.attributes.AttributeModifier

class BadgesScreen : Screen(Component.translatable("gui.cobblebadges.title")) {
    companion object {
        /**
         * Replaces whatever screen is showing with a fresh instance.
         */
        fun open() = Minecraft.getInstance().setScreen(BadgesScreen())

        const val textureWidth = 181
        const val textureHeight = 130
    }

    private val textureLocation = ResourceLocation("cobblebadges", "textures/gui/badge_case.png")
    private val badgesDisplay: MutableList<BadgeWidget> = ArrayList()
    /**
     * Stays null while the search box is empty; otherwise it holds the matching badges.
     */
    private var filteredBadges: List<CobbleBadge>? = null
    private lateinit var searchBox: EditBox
    /**
     * Number of four-badge rows skipped at the top of the grid.
     */
    private var scrollOffset = 0

    override fun init() {
        // init runs again on resize, so old widgets are dropped before new ones are made.
        this.clearWidgets()
        super.init()
        // Centres the texture; for example, a 427-wide screen gives (427 - 181) / 2 = 123.
        val x = (this.width - textureWidth) / 2
        val y = (this.height - textureHeight) / 2

        searchBox = EditBox(this.font, x + 4, y + 3, 66, 9, Component.literal("search"))
        with(searchBox) {
            setBordered(false)
            // Every edit to the text rebuilds the grid with the new filter.
            setResponder(::updateDisplayedBadges)
        }
        this.addRenderableWidget(searchBox)

        ToggleAllButton(x + 155, y + 2, true) {
            toggleAllBadges(true)
        }.also { this.addRenderableWidget(it) }

        ToggleAllButton(x + 164, y + 2, false) {
            toggleAllBadges(false)
        }.also { this.addRenderableWidget(it) }

        // Fills badgesDisplay first; the next call applies the filter and is what registers the
        // widgets for rendering.
        setBadgesToDisplay(CobbleBadges.allBadges)
        updateDisplayedBadges(searchBox.value)
    }

    override fun tick() {
        searchBox.tick()
        // Rebuilding every tick lets tiers and active flags picked up by ClientBadgesData show
        // without reopening the screen.
        updateDisplayedBadges(searchBox.value)
    }

    private fun toggleAllBadges(state: Boolean) {
        CobbleBadges.allBadges.forEach {
            // Sends one packet per badge, and this screen changes no state locally, so the rebuild
            // below may still show old flags until a later tick.
            ModMessages.sendToServer(ToggleBadgeC2S(it, state))
        }
        updateDisplayedBadges(searchBox.value)
    }

    private fun updateDisplayedBadges(filter: String) {
        // Old widgets must be unregistered before the list is replaced, or copies would pile up on
        // screen.
        badgesDisplay.forEach { this.removeWidget(it) }
        if (filter == "") {
            filteredBadges = null
            setBadgesToDisplay(CobbleBadges.allBadges)
        } else {
            filteredBadges = CobbleBadges.allBadges.filter {
                it.displayName.string.contains(filter, true)
            }
            // Clamps the scroll so the filtered rows still fill the view where possible, counting a
            // partial last row. Example: 5 matches gives (5 + 3)/4 - 2 = 0; 9 give 3 rows, so 1.
            scrollOffset = scrollOffset.coerceAtMost((filteredBadges!!.size + 3) / 4 - 2).coerceAtLeast(0)
            setBadgesToDisplay(filteredBadges!!)
        }
        badgesDisplay.forEach { this.addRenderableWidget(it) }
    }

    private fun setBadgesToDisplay(badges: List<CobbleBadge>) {
        badgesDisplay.clear()
        val x = (this.width - textureWidth) / 2
        val y = (this.height - textureHeight) / 2
        // At most two rows: 3 badges give 3/4 + 1 = 1, and 8 give 3, capped to 2.
        val lines = 2.coerceAtMost((badges.size) / 4 + 1)
        for (line in 0 until lines) {
            // Badges left for this row, capped at four; with 18 badges and offset 3, row 1 gets 18
            // - 16 = 2. A zero or negative count makes the column loop empty.
            val badgesHere = 4.coerceAtMost(badges.size - (line + scrollOffset) * 4)
            for (column in 0 until badgesHere) {
                // A new ClientBadgesData is made for each badge and read for that badge's tier and
                // active flag.
                val clientBadgesData = ClientBadgesData()
                badgesDisplay.add(
                    BadgeWidget(
                        x + 5 + (column * 45),
                        y + 17 + (line * 58),
                        badges[(line + scrollOffset) * 4 + column],
                        clientBadgesData.getTier(badges[(line + scrollOffset) * 4 + column]),
                        clientBadgesData.getIsActive(badges[(line + scrollOffset) * 4 + column])
                    )
                )
            }
        }
    }

    override fun mouseScrolled(mouseX: Double, mouseY: Double, delta: Double): Boolean {
        // Scrolling up (positive delta) lowers the offset, and the result is truncated toward
        // zero. The cap comes from the full badge list, so 18 badges allow 0 to 3. The filtered
        // clamp is applied afterwards in updateDisplayedBadges.
        scrollOffset = Mth.clamp((scrollOffset - delta).toInt(), 0, (CobbleBadges.allBadges.size) / 4 - 1)
        updateDisplayedBadges(searchBox.value)
        return true
    }

    override fun resize(minecraft: Minecraft, width: Int, height: Int) {
        // super.resize runs init again, which builds a new search box, so the typed text is saved
        // and restored.
        val search = searchBox.value
        super.resize(minecraft, width, height)
        searchBox.value = search
    }

    override fun render(poseStack: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
        renderBackground(poseStack)
        val x = (this.width - textureWidth) / 2
        val y = (this.height - textureHeight) / 2
        blitk(
            poseStack,
            textureLocation,
            x,
            y,
            textureHeight,
            textureWidth,
            textureWidth = 256,
            textureHeight = 256
        )

        // The placeholder is drawn only while the box is unfocused and empty.
        if (!searchBox.isFocused) {
            if (searchBox.value == "") {
                Minecraft.getInstance().font.draw(poseStack, "Search", x + 4F, y + 4F, 6776679)
            }
        }
        // Widgets are drawn over the background, and tooltips come afterwards so they sit on top.
        super.render(poseStack, mouseX, mouseY, partialTick)
        badgesDisplay.forEach {
            renderTooltip(poseStack, it, mouseX, mouseY)
        }
    }

    private fun renderTooltip(poseStack: PoseStack, badgeWidget: BadgeWidget, mouseX: Int, mouseY: Int) {
        // Hit test for a 36x36 badge area with inclusive edges; otherwise no tooltip is drawn.
        if (mouseX > badgeWidget.x + 36 || badgeWidget.x > mouseX) return
        if (mouseY > badgeWidget.y + 36 || badgeWidget.y > mouseY) return

        val textComponents = mutableListOf<Component>()
        val clientTypeKillsData = ClientTypeKillsData()
        val badge = badgeWidget.badge
        // Non-null only when the badge name resolves to an elemental type; only then is the kill
        // count appended.
        val elementalType = ElementalTypes.get(badge.name)
        val nameComponent = Component.translatable("cobblebadges.tier.${badgeWidget.tier}")
            .withStyle { style -> style.withColor(badge.hue) }
            .append(Component.literal(" "))
            .append(badge.displayName)
            .also {
                if (elementalType != null) {
                    val kills = clientTypeKillsData.getKillCount(elementalType)
                    it.append(Component.literal(" ($kills)"))
                }
            }
        textComponents.add(nameComponent)
        // The NORMAL badge shows only its name line.
        if (badge != CobbleBadges.NORMAL) {
            // Tier scaling: tier 2 gives 1.5 times the base amount, and any other tier outside 1
            // to 4, such as 0, gives 0.
            val effectMultiplier = when (badgeWidget.tier) {
                1 -> 1f
                2 -> 1.5f
                3 -> 2.5f
                4 -> 5f
                else -> 0f
            }
            if (badge.attribute != null) {
                if (badgeWidget.tier > 0) {
                    // Example: a base of 0.1 with MULTIPLY_BASE at tier 3 gives 0.25, then 25,
                    // shown as "+25%". The format keeps at most two decimals.
                    var bonus = badge.baseAttributeModifierAmount!! * effectMultiplier
                    val roundedBonus = DecimalFormat("#.##")
                    if (badge.attributeModifierOperation == AttributeModifier.Operation.MULTIPLY_BASE) {
                        bonus *= 100
                    }
                    // Negative values already carry their minus sign, so only non-negative ones
                    // get a plus.
                    var bonusString = if (bonus >= 0) "+${roundedBonus.format(bonus)}" else roundedBonus.format(bonus)
                    if (badge.attributeModifierOperation == AttributeModifier.Operation.MULTIPLY_BASE) {
                        bonusString += "%"
                    }

                    textComponents.add(Component.translatable(
                        "cobblebadges.badge.attribute_effect",
                        bonusString,
                        Component.translatable(badge.attribute!!.descriptionId)
                    ).withStyle { style -> style.withColor(ChatFormatting.GRAY) })
                } else {
                    // Tier 0 names the attribute without an amount.
                    textComponents.add(
                        Component.translatable(
                            "cobblebadges.badge.attribute_effect.display",
                            Component.translatable(badge.attribute!!.descriptionId)
                        ).withStyle { style -> style.withColor(ChatFormatting.GRAY) })
                }

            } else if (badge == CobbleBadges.GROUND) {
                if (badgeWidget.tier > 0) {
                    // The ground bonus is 10 percent scaled by tier; tier 4 gives 10 * 5 = "+50%".
                    val bonus = 10f * effectMultiplier
                    val roundedBonus = DecimalFormat("##.#")
                    val bonusString = "+" + roundedBonus.format(bonus) + "%"

                    textComponents.add(Component.translatable(
                        "cobblebadges.badge.attribute_effect",
                        bonusString,
                        Component.translatable("cobblebadges.badge.ground.effect")
                    ).withStyle { style -> style.withColor(ChatFormatting.GRAY) })
                } else {
                    textComponents.add(
                        Component.translatable(
                            "cobblebadges.badge.attribute_effect.display",
                            Component.translatable("cobblebadges.badge.ground.effect")
                        ).withStyle { style -> style.withColor(ChatFormatting.GRAY) })
                }

            } else if (badge.isGym) {
                // Gym badges show one unscaled effect line, and only once their tier is above
                // zero.
                if (badgeWidget.tier > 0) {
                    textComponents.add(
                        Component.translatable("cobblebadges.badge.${badge.name}.effect")
                            .withStyle { style -> style.withColor(ChatFormatting.GRAY) }
                    )
                }
            } else {
                // One effect line per tier, up to three
                for (n in 1..badgeWidget.tier.coerceAtMost(3)) {
                    textComponents.add(
                        Component.translatable("cobblebadges.badge.${badge.name}.effect.$n")
                            .withStyle { style -> style.withColor(ChatFormatting.GRAY) }
                    )
                }
            }
        }
        // Optional.empty means the tooltip has no extra image component, only these text lines.
        renderTooltip(poseStack, textComponents, Optional.empty(), mouseX, mouseY, this.font)
    }

    /**
     * Escape closes this screen.
     */
    override fun shouldCloseOnEsc() = true

    /**
     * Clears the widget list, the filter and the scroll when the screen is closed.
     */
    override fun removed() {
        badgesDisplay.clear()
        filteredBadges = null
        scrollOffset = 0
    }
}
