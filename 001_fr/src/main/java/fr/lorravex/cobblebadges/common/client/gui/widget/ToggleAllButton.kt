/*
 * Draws a small 8-by-8 button whose sprite is one of four stacked rows in a 32-pixel-tall texture,
 * picked by the fixed state and by field_22762. Pressing it plays the PC click sound in place of
 * the default one. The label text embeds state, and the press action comes from the caller, so the
 * button itself only renders and reports clicks.
 */
package fr.lorravex.cobblebadges.common.client.gui.widget

import com.cobblemon.mod.common.CobblemonSounds
import com.cobblemon.mod.common.api.gui.blitk
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_1109
import net.minecraft.class_1144
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_332
import net.minecraft.class_4185

class ToggleAllButton(
    x: Int,
    y: Int,
    val state: Boolean,
    onPress: class_4185.class_4241,
) : class_4185(
    x,
    y,
    BUTTON_WIDTH,
    BUTTON_HEIGHT,
    class_2561.method_43470("Toggle All to $state"),
    onPress,
    class_4185.field_40754
) {
    override fun method_48579(guiGraphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        // Sprite rows: on, hovered on, off, hovered off
        val vOffset = when {
            field_22762 -> when {
                state -> BUTTON_HEIGHT
                else -> BUTTON_HEIGHT * 3
            }

            else -> when {
                state -> BUTTON_HEIGHT * 0
                else -> BUTTON_HEIGHT * 2
            }
        }

        val poseStack = guiGraphics.method_51448()

        blitk(
            matrixStack = poseStack,
            texture = LOCATION,
            width = BUTTON_WIDTH,
            height = BUTTON_HEIGHT,
            x = method_46426(),
            y = method_46427(),
            textureWidth = TEXTURE_WIDTH,
            textureHeight = TEXTURE_HEIGHT,
            vOffset = vOffset
        )
    }

    override fun method_25354(handler: class_1144) {
        handler.method_4873(class_1109.method_4758(CobblemonSounds.PC_CLICK, 1.0f))
    }

    companion object {
        const val BUTTON_WIDTH = 8
        const val BUTTON_HEIGHT = 8

        const val TEXTURE_WIDTH = BUTTON_WIDTH
        /**
         * Four rows of BUTTON_HEIGHT each, one for each of the four vOffset cases.
         */
        const val TEXTURE_HEIGHT = 32

        val LOCATION: class_2960 = cobbleBadgesResource("textures/gui/badge_case/small_buttons.png")
    }
}
