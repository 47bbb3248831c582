/*
 * On each key event, calls m_90859_ on the badge-case key mapping and opens BadgesScreen when it
 * returns true.
 */
package fr.lorravex.cobblebadges.forge.event

import fr.lorravex.cobblebadges.forge.client.gui.screens.BadgesScreen
import fr.lorravex.cobblebadges.forge.client.keybind.CobbleBadgesKeyBinds
import net.minecraftforge.client.event.InputEvent

class ForgeClientEvents {

    companion object {
        fun keyInput(event: InputEvent.Key) {
            if (CobbleBadgesKeyBinds.OPEN_BADGE_CASE.m_90859_()) {
                BadgesScreen.open()
            }
        }
    }

}
