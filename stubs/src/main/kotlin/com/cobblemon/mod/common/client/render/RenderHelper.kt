// Stand-in for Cobblemon com.cobblemon.mod.common.client.render.drawScaledText: draws (scaled, optionally centred) text through the DrawContext.
package com.cobblemon.mod.common.client.render

import com.cobblemon.mod.common.api.text.font
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_5250

/** Text wider than [maxCharacterWidth] is scaled down to fit. */
fun drawScaledText(
    context: class_332, font: class_2960? = null, text: class_5250, x: Number, y: Number, scale: Float = 1F,
    opacity: Number = 1F, maxCharacterWidth: Int = Int.MAX_VALUE,
    colour: Int = 0x00FFFFFF + ((opacity.toFloat() * 255).toInt() shl 24), centered: Boolean = false, shadow: Boolean = false
) {
    val shown = if (font != null) text.method_27661().font(font) else text
    val renderer = class_310.method_1551().field_1772
    val width = renderer.method_27525(shown)
    val s = if (width * scale > maxCharacterWidth) maxCharacterWidth / width.toFloat() else scale
    val matrices = context.method_51448()
    matrices.method_22903()
    matrices.scale(s, s, 1F)
    val left = if (centered) x.toFloat() - width * s / 2 else x.toFloat()
    context.drawText(renderer, shown, (left / s).toInt(), (y.toFloat() / s).toInt(), colour, shadow)
    matrices.method_22909()
}
