/*
 * One shared key mapping, bound by default to key code 89, which the client key-input handler
 * checks to open the badge screen.
 */
package fr.lorravex.cobblebadges.forge.client.keybind

import com.mojang.blaze3d.platform.InputConstants
import net.minecraft.client.KeyMapping
import net.minecraftforge.client.settings.KeyConflictContext

class CobbleBadgesKeyBinds {

    companion object {
        /**
         * IN_GAME keeps this binding active only while no GUI screen is open; both strings are
         * translation keys for its name and its category.
         */
        val OPEN_BADGE_CASE = KeyMapping(
            "key.cobblebadges.open_case",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            89, // GLFW key code for Y
            "key.cobblebadges.category.misc"
        )
    }
}
