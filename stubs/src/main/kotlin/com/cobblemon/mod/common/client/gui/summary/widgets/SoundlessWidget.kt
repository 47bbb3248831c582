// Stand-in for Cobblemon com.cobblemon.mod.common.client.gui.summary.widgets.SoundlessWidget: a widget that plays no click sound.
package com.cobblemon.mod.common.client.gui.summary.widgets

import net.minecraft.class_1144
import net.minecraft.class_2561
import net.minecraft.class_339

abstract class SoundlessWidget(x: Int, y: Int, width: Int, height: Int, message: class_2561) : class_339(x, y, width, height, message) {
    override fun method_25354(soundManager: class_1144) {}
}
