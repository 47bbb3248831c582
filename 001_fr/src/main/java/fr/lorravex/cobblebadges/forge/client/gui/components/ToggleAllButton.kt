/*
 * An 8x8 button that draws one of four rows of its texture, chosen by whether it stands for
 * activating or deactivating and whether m_198029_ holds. Its press also plays Cobblemon's click
 * sound. What a press does is decided entirely by the onPress passed in.
 */
package fr.lorravex.cobblebadges.forge.client.gui.components

import com.cobblemon.mod.common.CobblemonSounds
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.GuiComponent
import net.minecraft.client.gui.components.Button
import net.minecraft.client.renderer.GameRenderer
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.client.sounds.SoundManager
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation

class ToggleAllButton(
        x: Int, y: Int,
        private val activate: Boolean,
        onPress: Button.OnPress
) : Button(x, y, BTN_WIDTH, BTN_HEIGHT, Component.m_237113_("toggle all"), onPress) {
    private val textureLocation = ResourceLocation("cobblebadges", "textures/gui/toggle_all_button.png")

    override fun m_6303_(poseStack: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        RenderSystem.m_157427_ { GameRenderer.m_172817_() }
        RenderSystem.m_157429_(1f, 1f, 1f, 1f)
        RenderSystem.m_157456_(0, textureLocation)
        val sX = 0f
        // Rows of the texture: active, active hovered, inactive, inactive hovered
        val sY = if (m_198029_()) if (activate) 8f else 24f else if (activate) 0f else 16f
        // Copies an 8x8 region starting at (0, sY). For example, activate=false with m_198029_
        // true reads rows 24 to 31 of the texture.
        GuiComponent.m_93133_(poseStack, f_93620_, f_93621_, sX, sY, BTN_WIDTH, BTN_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT)
    }

    // Plays Cobblemon's click sound instead of the vanilla one
    override fun m_7435_(soundManager: SoundManager) {
        soundManager.m_120367_(SimpleSoundInstance.m_119752_(CobblemonSounds.GUI_CLICK.get(), 1.0f))
    }

    companion object {
        private const val BTN_WIDTH = 8
        private const val BTN_HEIGHT = 8
        private const val TEXTURE_WIDTH = 8
        /**
         * 32 = four 8-pixel rows, one per state.
         */
        private const val TEXTURE_HEIGHT = 32
    }
}
