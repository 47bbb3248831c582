package fr.lorravex.cobblebadges.common.client.keybind

import net.minecraft.class_304
import net.minecraft.class_3675

abstract class CobbleBadgesKeyBinding(
    name: String,
    type: class_3675.class_307 = class_3675.class_307.field_1668,
    key: Int,
    category: String
) : class_304(name, type, key, category) {
    abstract fun onPress()

    open fun onTick() {
        // Runs onPress for one queued press per tick; further presses act on the ticks that follow.
        if (method_1436()) this.onPress()
    }
}
