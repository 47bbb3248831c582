/*
 * Key binding, defaulting to the Y key, that opens the badge case screen when pressed; its name
 * and category are translation keys.
 */
package fr.lorravex.cobblebadges.common.client.keybind.keybinds

import fr.lorravex.cobblebadges.common.client.gui.screen.BadgeCaseScreen
import fr.lorravex.cobblebadges.common.client.keybind.CobbleBadgesKeyBinding

import net.minecraft.class_3675

object BadgeCaseBinding : CobbleBadgesKeyBinding(
    "key.cobblebadges.badge_case",
    class_3675.class_307.field_1668,
    89, // key code of Y
    "key.cobblebadges.categories.cobblebadges",
) {
    override fun onPress() {
        BadgeCaseScreen.open()
    }
}
