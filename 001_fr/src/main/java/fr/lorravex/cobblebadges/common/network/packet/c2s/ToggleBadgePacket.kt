/*
 * Carries a player's badge and an on/off state from client to server under the toggle_badge id.
 */
package fr.lorravex.cobblebadges.common.network.packet.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import fr.lorravex.cobblebadges.common.utils.extensions.readPlayerBadge
import fr.lorravex.cobblebadges.common.utils.extensions.writePlayerBadge
import fr.lorravex.cobblebadges.common.world.badge.PlayerBadge
import net.minecraft.class_2960
import net.minecraft.class_9129

class ToggleBadgePacket(
    val badge: PlayerBadge,
    val state: Boolean,
) : NetworkPacket<ToggleBadgePacket> {

    override val id: class_2960 = ID

    override fun encode(buffer: class_9129) {
        // decode reads the badge first and the boolean second, so this write order must stay in
        // step with it.
        buffer.writePlayerBadge(badge)
        buffer.method_52964(state)
    }

    companion object {
        /**
         * Every instance returns this same id through id, so the sender and the receiver match on
         * it.
         */
        val ID: class_2960 = cobbleBadgesResource("toggle_badge")
        fun decode(buffer: class_9129) =
            ToggleBadgePacket(
                buffer.readPlayerBadge(),
                buffer.readBoolean(),
            )
    }
}
