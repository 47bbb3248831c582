package fr.lorravex.cobblebadges.common.network.packet.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.util.readIdentifier
import com.cobblemon.mod.common.util.writeIdentifier
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2960
import net.minecraft.class_9129

/**
 * Send to the server when all of a badge's effects are enabled/disabled by the user
 *
 * @param badgeId The id of the Badge who's state is changed
 * @param state The new state of the Badge's effects
 */
class ToggleBadgeEffectsPacket(val badgeId: class_2960, val state: Boolean) : NetworkPacket<ToggleBadgeEffectsPacket> {
    override val id: class_2960 = ToggleBadgeEffectsPacket.ID

    /**
     * Writes badge id then state; decode reads them back in the same order, so both must change
     * together.
     */
    override fun encode(buffer: class_9129) {
        buffer.writeIdentifier(badgeId)
        buffer.method_52964(state)
    }

    companion object {
        /**
         * Differs from the single-effect packet id only by the trailing "s"; the two must stay
         * distinct so each reaches its own handler.
         */
        val ID = cobbleBadgesResource("toggle_badge_effects")
        fun decode(buffer: class_9129) = ToggleBadgeEffectsPacket(buffer.readIdentifier(), buffer.readBoolean())
    }
}
