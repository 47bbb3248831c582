// Stand-in for Cobblemon com.cobblemon.mod.common.api.gui.blitk: draws a texture through the DrawContext owning the MatrixStack.
package com.cobblemon.mod.common.api.gui

import net.minecraft.class_2960
import net.minecraft.class_4587

/** Colour and alpha only tint the texture; the recording DrawContext keeps the texture and its rectangle. */
fun blitk(
    matrixStack: class_4587, texture: class_2960? = null, x: Number, y: Number, height: Number = 0, width: Number = 0,
    uOffset: Number = 0, vOffset: Number = 0, textureWidth: Number = width, textureHeight: Number = height,
    red: Number = 1, green: Number = 1, blue: Number = 1, alpha: Number = 1F
) {
    val context = matrixStack.getDrawContext() ?: return
    if (texture == null || alpha.toFloat() <= 0F) return
    context.drawTexture(texture, x.toInt(), y.toInt(), uOffset.toFloat(), vOffset.toFloat(), width.toInt(), height.toInt(), textureWidth.toInt(), textureHeight.toInt())
}
