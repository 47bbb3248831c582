/*
 * Draws one badge with its tier sprite, an outline when hovered, and an active/inactive toggle
 * under it. A click on the toggle, or an Enter, keypad Enter or Space press, plays Cobblemon's
 * click sound and sends a ToggleBadgeC2S asking for the opposite of isBadgeActive. The widget
 * itself never assigns isBadgeActive, so its drawn state stays as it was built. The 36x51 area
 * holds the 36x36 badge at the top and the 30x13 toggle at offset (3, 38).
 */
package fr.lorravex.cobblebadges.forge.client.gui.components

import com.cobblemon.mod.common.CobblemonSounds
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import fr.lorravex.cobblebadges.forge.util.network.ModMessages
import fr.lorravex.cobblebadges.forge.util.network.packet.ToggleBadgeC2S
import fr.lorravex.cobblebadges.forge.world.badges.CobbleBadge
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiComponent
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.narration.NarratedElementType
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.client.sounds.SoundManager
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import org.lwjgl.glfw.GLFW

class BadgeWidget(
        x: Int,
        y: Int,
        val badge: CobbleBadge,
        val tier: Int,
        private var isBadgeActive: Boolean
) : AbstractWidget(x, y, WIDGET_WIDTH, WIDGET_HEIGHT, Component.m_237115_("cobblebadges.badge." + badge.name)) {
    override fun m_6305_(poseStack: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        RenderSystem.m_157427_ { GameRenderer.m_172817_() }
        RenderSystem.m_157429_(1f, 1f, 1f, 1f)
        RenderSystem.m_157456_(0, badgesLocation)
        // Badge sprites are 36x36: the texture index selects the column, the tier selects the row
        val badgeSprite = badge.textureIndex * 36f
        // Example: textureIndex 2 and tier 3 give source (72, 108). The 936x180 sheet therefore
        // holds 26 columns and 5 tier rows.
        val sprite = tier * 36f
        GuiComponent.m_93133_(poseStack, f_93620_, f_93621_, badgeSprite, sprite, 36, 36, TEXTURE_WIDTH, TEXTURE_HEIGHT)

        RenderSystem.m_157456_(0, badgeOutlineLocation)
        if (isBadgeHovered(mouseX.toDouble(), mouseY.toDouble()) || m_93696_()) {
            // The outline starts one pixel up and left and is 38x38, so it frames only the
            // 36-pixel badge square and not the toggle.
            GuiComponent.m_93133_(poseStack, f_93620_ - 1, f_93621_ - 1, 0f, 0f, WIDGET_WIDTH + 2, WIDGET_WIDTH + 2, WIDGET_WIDTH + 2, WIDGET_WIDTH + 2)
        }

        RenderSystem.m_157456_(0, toggleButtonLocation)
        val sX = 0f
        // The toggle texture is 30x52 with four 13-pixel rows: 0 active, 13 active highlighted, 26
        // inactive, 39 inactive highlighted.
        val sY = if (isButtonHovered(mouseX.toDouble(), mouseY.toDouble()) || m_93696_()) {
            if (isBadgeActive) 13f else 39f
        } else {
            if (isBadgeActive) 0f else 26f
        }
        GuiComponent.m_93133_(poseStack, f_93620_ + 3, f_93621_ + 38, sX, sY, 30, 13, 30, 52)
    }

    override fun m_142291_(narrationElementOutput: NarrationElementOutput) {
        narrationElementOutput.m_169146_(NarratedElementType.TITLE, m_5646_())
    }

    // The click sound is only played when the toggle button itself is used
    override fun m_7435_(soundManager: SoundManager) {}

    private fun isButtonHovered(mouseX: Double, mouseY: Double): Boolean {
        val buttonX = f_93620_ + 3f
        val buttonY = f_93621_ + 38f
        // Bounds match where the toggle is drawn, with edges counted as inside.
        return (mouseX >= buttonX) && (mouseX <= buttonX + 30f) && (mouseY >= buttonY) && (mouseY <= buttonY + 13f)
    }

    private fun isBadgeHovered(mouseX: Double, mouseY: Double): Boolean {
        // The height is 36 rather than WIDGET_HEIGHT, so the toggle strip below does not count as
        // a badge hover.
        return mouseX >= f_93620_ && mouseX <= f_93620_ + WIDGET_WIDTH && mouseY >= f_93621_ && mouseY <= f_93621_ + 36
    }

    override fun m_5716_(mouseX: Double, mouseY: Double) {
        // Clicks on the badge square outside the toggle do nothing.
        if (isButtonHovered(mouseX, mouseY)) {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(CobblemonSounds.GUI_CLICK.get(), 1.0f))
            // Asks the server for the negated state and leaves the local flag unchanged.
            ModMessages.sendToServer(ToggleBadgeC2S(badge, !isBadgeActive))
        }
    }

    override fun m_7933_(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // Only acts when both f_93623_ and f_93624_ are set. Unlike the mouse path, it does not
        // check where the cursor is.
        return if (f_93623_ && f_93624_) {
            if (keyCode != GLFW.GLFW_KEY_ENTER && keyCode != GLFW.GLFW_KEY_SPACE && keyCode != GLFW.GLFW_KEY_KP_ENTER) {
                // Returning false lets other keys pass on to the rest of the screen.
                false
            } else {
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(CobblemonSounds.GUI_CLICK.get(), 1.0f))
                ModMessages.sendToServer(ToggleBadgeC2S(badge, !isBadgeActive))
                true
            }
        } else {
            false
        }
    }

    companion object {
        private val badgesLocation = ResourceLocation("cobblebadges", "textures/gui/badges.png")
        private val badgeOutlineLocation = ResourceLocation("cobblebadges", "textures/gui/badge_outline.png")
        private val toggleButtonLocation = ResourceLocation("cobblebadges", "textures/gui/toggle_button.png")
        private const val WIDGET_WIDTH = 36
        /**
         * 51 = 38 (toggle offset) + 13 (toggle height).
         */
        private const val WIDGET_HEIGHT = 51
        private const val TEXTURE_WIDTH = 936
        private const val TEXTURE_HEIGHT = 180
    }
}
